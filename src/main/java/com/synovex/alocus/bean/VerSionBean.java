package com.synovex.alocus.bean;

import com.selromex.logon.bean.UserResponse;

/**
 * 最新版本的应答 get_the_latest_version_request{version{version, note, is_enforce_update, url, ...}}：
 * 登录模块的 UserResponse 已有这一段，GetTheLatestVersionRequestBean 及其 VersionBean 都从它继承。
 */
public class VerSionBean extends UserResponse {
}
