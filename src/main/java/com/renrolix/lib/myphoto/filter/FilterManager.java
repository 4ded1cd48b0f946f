/*
 * Lists the two filter kinds that ImageRenderer tests when it draws a frame.
 */
package com.renrolix.lib.myphoto.filter;

/**
 * 滤镜种类：Normal 原样；ToneCurve 按编号取一套色调曲线（编号 0 也是原样），曲线在 ImageRenderer 里
 */
public class FilterManager {

    public enum FilterType {
        Normal, ToneCurve
    }
}
