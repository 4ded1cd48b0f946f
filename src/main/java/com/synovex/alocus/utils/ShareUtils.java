/*
 * Sends content to social platforms through the Umeng share library, plus one hand-off to another
 * app through a custom URI. Each Umeng method follows the same sequence: get the UMShareAPI
 * instance, cast the context to Activity, and stop with a toast if the target client is not
 * installed. It then builds or takes the media (a UMImage, a UMWeb page card or a UMMin
 * mini-program card) and hands it to a ShareAction with the caller's listener, which the library
 * calls back with the share result. Most string-image variants fall back to the launcher icon when
 * the string is empty, while Bitmap variants use the bitmap as given. The class holds no state, so
 * its methods can be called in any order.
 */
package com.synovex.alocus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bj.baselibrary.utils.ToastUtils;
import com.synovex.alocus.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享工具类
 */

public class ShareUtils {

    /**
     * 分享带的网页到微信
     * @param context 上下文
     * @param url 网页地址
     * @param title 网页标题
     * @param description 网页介绍
     * @param thumb 网页小图
     */
    public static void share2WeChat(Context context, String url, String title, String description,
                                    String thumb, UMShareListener umShareListener) {
        // UMShareAPI.get is fetched on every call only to run the install check below; nothing is
        // kept between shares.
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        // The context must be an Activity, because both the install check and ShareAction take
        // one; an application or service context throws ClassCastException here, before any toast
        // is shown.
        Activity activity = (Activity) context;
        // 是否安装微信客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            // Returning early means the listener is never called when the client is missing, so a
            // caller that waits for a callback to reset its UI has to treat this case itself.
            ToastUtils.showToast(context, "请安装微信客户端");
            return;
        }
        UMImage image;
        // An empty or null thumb selects the bundled launcher icon, so the card always carries a
        // thumbnail; e.g. thumb "" gives the icon, while any non-empty string is handed to UMImage
        // as the image location.
        if (TextUtils.isEmpty(thumb)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, thumb);
        }
        // 网页
        UMWeb web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 缩略图
        web.setThumb(image);
        // 介绍
        web.setDescription(description);
        // The card goes out on the WEIXIN platform, and the listener set here is the one the
        // library reports start, result, error or cancel to.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }



    /**
     * 分享带的网页到微信
     * @param context
     * @param url
     * @param title
     * @param description
     * @param bitmap
     * @param umShareListener
     */
    public static void share2WeChat(Context context, String url, String title, String description,
                                    Bitmap bitmap, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微信客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(context, "请安装微信客户端");
            return;
        }
        // The bitmap is used as given; this overload has no launcher-icon fallback, so the caller
        // supplies the thumbnail.
        UMImage image = new UMImage(context, bitmap);
        // 网页
        UMWeb web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 缩略图
        web.setThumb(image);
        // 介绍
        web.setDescription(description);
        // From here on it matches the string overload, so the two differ only in where the
        // thumbnail comes from.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Shares a WeChat mini-program card instead of a web page; url is passed to UMMin as its web
     * page address, and id and index go into the mini-program page path.
     */
    public static void share3WeChat(Context context, String url, String title, String description,
                                    String thumb,String id,String index, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微信客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(context, "请安装微信客户端");
            return;
        }
        UMImage image;
        // The thumb goes straight to UMImage, so callers must pass a usable image location; no
        // launcher-icon fallback applies here.
        image = new UMImage(context, thumb);
        // 小程序
        UMMin web = new UMMin(url);
        // 缩略图
        web.setThumb(image);
        // 标题
        web.setTitle(title);
        // 介绍
        web.setDescription(description);

        // Both values are concatenated into the query as is; e.g. id "42" and index "1" give
        // pages/markPointDetail/markPointDetail?trackId=42&swiperIndex=1. Nothing is URL-encoded,
        // so values must not contain & or =, which would split into extra parameters.
        web.setPath("pages/markPointDetail/markPointDetail?trackId="+id+"&swiperIndex="+index);//路径

        // The user name tells WeChat which mini program the path above belongs to; the path is
        // resolved inside that program.
        web.setUserName("YOUR_MINI_PROGRAM_USER_NAME");//原始ID
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Bitmap variant of the mini-program share that opens a different page, keyed only by a track
     * id.
     */
    public static void share3WeChat(Context context, String url, String title, String description,
                                    Bitmap bitmap,String id, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微信客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(context, "请安装微信客户端");
            return;
        }
        UMImage image = new UMImage(context, bitmap);
        // 小程序
        UMMin web = new UMMin(url);
        // 缩略图
        web.setThumb(image);
        // 标题
        web.setTitle(title);
        // 介绍
        web.setDescription(description);

        // E.g. id "42" gives pages/track/index?track_id=42; a null id is concatenated as the text
        // null.
        web.setPath("pages/track/index?track_id="+id);//路径

        web.setUserName("YOUR_MINI_PROGRAM_USER_NAME");//原始ID
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Builds a mini-program card for a location rather than a track: the point's name becomes the
     * title, its address the description, and the location fields fill the page path.
     */
    public static void share3WeChat(Context context, String thumb, String shareUrl, String interestname, String address,
                                    String country,String province,String city,String latitude,String longitude,
                                    String area, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微信客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(context, "请安装微信客户端");
            return;
        }
        UMImage image;
        image = new UMImage(context, thumb);
        // The same fixed web page address is used for every location card, whatever the arguments.
        UMMin web = new UMMin("http://share.example/track_soso/#/download");
        // 缩略图
        web.setThumb(image);
        // 标题
        web.setTitle(interestname);
        // 介绍
        web.setDescription(address);

        // Eight location fields are joined into one query in a fixed order; e.g. latitude "31.2"
        // and longitude "121.5" appear as &latitude=31.2&longitude=121.5. Nothing is encoded, so
        // spaces or & in a name or address reach the path unchanged.
        web.setPath("pages/positiondetails/positiondetails?interestname="+interestname+"&address="+address+"&country="+country+
                "&province="+province+"&city="+city+"&latitude="+latitude+"&longitude="+longitude+"&area="+area);//路径
        // The finished path is written to the error log under tag fb_um on every call, so it can
        // be checked in logcat.
        Log.e("fb_um",web.getPath());
        web.setUserName("YOUR_MINI_PROGRAM_USER_NAME");//原始ID
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * 分享带有网页的信息到微信朋友圈
     * @param context 上下文
     * @param url 网页地址
     * @param title 网页标题
     * @param description 网页介绍
     * @param thumb 网页小图标
     * @param umShareListener
     */
    public static void share2WexinCircle(Context context, String url, String title, String description,
                                         String thumb, UMShareListener umShareListener) {

        // Moments sharing still checks for the WEIXIN client, since Moments is part of the WeChat
        // app.
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微信客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(context, "请安装微信客户端");
            return;
        }
        UMImage image;
        if (TextUtils.isEmpty(thumb)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, thumb);
        }
        // 网页
        UMWeb web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 缩略图
        web.setThumb(image);
        // 介绍
        web.setDescription(description);
        // Differs from the string share2WeChat only in targeting WEIXIN_CIRCLE, so the same card
        // is posted to Moments instead of a chat.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }


    /**
     * 分享网页到微信朋友圈
     * @param context 上下文
     * @param url 网页地址
     * @param title 网页标题
     * @param description 网页介绍
     */
    public static void share2WexinCircle(Context context, String url, String title, String description,
                                         Bitmap bitmap, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微信客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(context, "请安装微信客户端");
            return;
        }
        // The bitmap is used as given, with no launcher-icon fallback.
        UMImage image = new UMImage(context, bitmap);
        // 网页
        UMWeb web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 缩略图
        web.setThumb(image);
        // 介绍
        web.setDescription(description);
        // Same card as the bitmap share2WeChat, posted to Moments.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * 分享到QQ
     * @param context 上下文
     * @param url 网页地址
     * @param title 网页标题
     * @param description 网页介绍
     * @param thumb 网页小图标
     * @param umShareListener
     */
    public static void share2QQ(Context context, String url, String title, String description,
                                String thumb, UMShareListener umShareListener) {

        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装QQ客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast(context, "请安装QQ客户端");
            return;
        }
        UMImage image;
        if (TextUtils.isEmpty(thumb)) {
            // Same launcher-icon fallback as the WeChat page shares when thumb is empty or null.
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, thumb);
        }
        // 网页
        UMWeb web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 缩略图
        web.setThumb(image);
        // 介绍
        web.setDescription(description);
        // The same page card as the WeChat methods, sent to the QQ platform.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * 分享到QQ空间
     * @param context 上下文
     * @param url 网页地址
     * @param title 网页标题
     * @param description 网页介绍
     * @param thumb 网页小图标
     * @param umShareListener
     */
    public static void share2Qzone(Context context, String url, String title, String description,
                                    String thumb, UMShareListener umShareListener) {

        // QQ-zone sharing is gated on the QQ client, so QZONE is attempted only when QQ is
        // installed.
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装QQ客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast(context, "请安装QQ客户端");
            return;
        }
        UMImage image;
        if (TextUtils.isEmpty(thumb)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, thumb);
        }
        // 网页
        UMWeb web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 缩略图
        web.setThumb(image);
        // 介绍
        web.setDescription(description);
        // share2Qzone and share2QQZone below build identical cards and follow identical checks, so
        // either can be called.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * 分享网页到QQ
     * @param context 上下文
     * @param url 网页地址
     * @param title 网页标题
     * @param description 网页介绍
     */
    public static void share2QQ(Context context, String url, String title, String description,
                                         Bitmap bitmap, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装QQ客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast(context, "请安装QQ客户端");
            return;
        }
        // The bitmap is used as given, with no launcher-icon fallback.
        UMImage image = new UMImage(context, bitmap);
        // 网页
        UMWeb web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 缩略图
        web.setThumb(image);
        // 介绍
        web.setDescription(description);
        // Bitmap counterpart of the string share2QQ; only the thumbnail source differs.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * 分享到QQ空间
     * @param context 上下文
     * @param url 网页地址
     * @param title 网页标题
     * @param description 网页介绍
     * @param thumb 网页小图标
     * @param umShareListener
     */
    public static void share2QQZone(Context context, String url, String title, String description,
                                   String thumb, UMShareListener umShareListener) {
        // Like share2Qzone, the QQ client is required before posting to QZONE.
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装QQ客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast(context, "请安装QQ客户端");
            return;
        }
        UMImage image;
        if (TextUtils.isEmpty(thumb)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, thumb);
        }
        // 网页
        UMWeb web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 缩略图
        web.setThumb(image);
        // 介绍
        web.setDescription(description);
        // Same page card and QZONE target as share2Qzone.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }


    /**
     * 分享到微博
     * @param context 上下文
     * @param content 文字
     * @param bitmap 图片
     * @param umShareListener
     */
    public static void share2Weibo(Context context, String content, Bitmap bitmap, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微博客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            ToastUtils.showToast(context, "请安装微博客户端");
            return;
        }
        // Weibo receives plain text plus an image rather than a page card.
        UMImage image = new UMImage(context, bitmap);
        // The text and image are sent together in a single ShareAction, so they form one post.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withText(content)
                .withMedia(image)
                .share();
    }

    /**
     * 分享到微博
     * @param context 上下文
     * @param frontWords 文字
     * @param umShareListener
     * @param umImages 变参 分享的图片对象
     */
    public static void share2Weibo(Context context, String frontWords, UMShareListener umShareListener, UMImage... umImages) {
        // Takes ready-made UMImage objects, so this overload does no image building or fallback of
        // its own.
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微博客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            ToastUtils.showToast(context, "请安装微博客户端");
            return;
        }
        // The images pass through untouched; calling with no images hands an empty array to
        // withMedias.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withText(frontWords)
                .withMedias(umImages)
                .share();
    }

    /**
     * 分享网页到微博
     * @param context
     * @param url
     * @param title
     * @param description
     * @param thumb
     * @param umShareListener
     */
    public static void share2Weibo(Context context, String url, String title, String description,
                                   String thumb, UMShareListener umShareListener) {
        // Weibo page share with the same launcher-icon fallback as the WeChat and QQ page shares.
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微博客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            ToastUtils.showToast(context, "请安装微博客户端");
            return;
        }
        UMImage image;
        if (TextUtils.isEmpty(thumb)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, thumb);
        }
        // 网页
        UMWeb web = new UMWeb(url);
        // 标题
        web.setTitle(title);
        // 缩略图
        web.setThumb(image);
        // 介绍
        web.setDescription(description);

        // Unlike the WeChat and QQ page shares, the title is also attached as the post text, so it
        // appears alongside the card.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withText(title)
                .withMedia(web)
                .share();
    }

    /**
     * 分享到微博
     * @param context 上下文
     * @param string 文字
     * @param umShareListener 监听器
     * @param imageUrl 图片路径
     */
    public static void share2Weibo(Context context, String string, String imageUrl, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微博客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            ToastUtils.showToast(context, "请安装微博客户端");
            return;
        }
        UMImage image;
        // 如果没有网络图片，给图片对象赋值默认图标
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, imageUrl);
        }
        // The text and the chosen image go out as one Weibo post, with no page card.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withText(string)
                .withMedia(image)
                .share();
    }



    /**
     * 分享图片到QQ
     * @param context 上下文
     * @param imageUrl 图片路径
     * @param umShareListener
     */
    public static void shareImage2QQ(Context context, String imageUrl, UMShareListener umShareListener) {
        // Image-only QQ share, gated on the QQ client.
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装QQ客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast(context, "请安装QQ客户端");
            return;
        }
        UMImage image;
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, imageUrl);
        }
        // Only the image is shared, with no text or page card.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * 分享到微信
     * @param context 上下文
     * @param imageUrl 图片路径
     * @param umShareListener 监听
     */
    public static void shareImage2WeChat(Context context, String imageUrl, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微信客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(context, "请安装微信客户端");
            return;
        }
        // The image string is not checked for emptiness here.
        UMImage image = new UMImage(context, imageUrl);
        // The same location is also set as the image's own thumbnail, so one string drives both
        // the full image and its preview.
        image.setThumb(new UMImage(context, imageUrl));
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * 分享到微信朋友圈
     * @param context
     * @param imageUrl
     * @param umShareListener
     */
    public static void shareImage2WexinCircle(Context context, String imageUrl, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微信客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showToast(context, "请安装微信客户端");
            return;
        }
        // An empty or null imageUrl falls back to the launcher icon, so a Moments post always has
        // an image.
        UMImage image;
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, imageUrl);
        }
        // Only the image is posted to Moments, with no text or page card.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * 分享到微博
     * @param context 上下文
     * @param imageUrl 图片路径
     * @param umShareListener 监听
     */
    public static void shareImage2Weibo(Context context, String imageUrl, UMShareListener umShareListener) {
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装微博客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            ToastUtils.showToast(context, "请安装微博客户端");
            return;
        }
        UMImage image;
        if (TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, imageUrl);
        }
        // Only the image is posted to Weibo; compare share2Weibo, which adds text.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * 分享到QQ空间
     * @param context 上下文
     * @param shareImage 图片路径
     * @param umShareListener 监听
     */
    public static void shareImage2QQZone(Context context, String shareImage, UMShareListener umShareListener) {
        // QQ-zone image sharing, again gated on the QQ client rather than a separate one.
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        Activity activity = (Activity) context;
        // 是否安装QQ客户端
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            ToastUtils.showToast(context, "请安装QQ客户端");
            return;
        }
        UMImage image;
        if (TextUtils.isEmpty(shareImage)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, shareImage);
        }
        // Posts the image alone to QZONE.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }

    /**
     * 将内容分享到嗖嗖溜达好友
     * @param activity 发起分享的Activity
     */
    public static void shareToLiudaFriend(Activity activity, String shareUrl, String shareTitle,
                                          String shareKeyPoint, String thumb, String jumpeto) {
        //判断有无成功安装
        if (!PackageUtils.isAppInstalled(activity, "com.duoshu.grj.sosoliuda")) {
            // Without the target app nothing can receive the intent, so the method stops here; it
            // takes no listener and reports only through the toast.
            ToastUtils.showToast(activity, "请安装嗖嗖溜达客户端");
            return;
        }
        //把字符串中一些特殊字串转义，不然分享的东西中不能含&符号
        String shareUrl1 = shareUrl.replaceAll("&", "%26");
        // The try covers intent building and startActivity; any exception inside it, such as no
        // activity matching the intent or a null jumpeto or shareTitle, is printed and swallowed,
        // so the caller gets no signal of failure.
        try {
            if (TextUtils.isEmpty(thumb)) {
                // An empty thumb is replaced by a fixed default icon address, the same one sent
                // later as icon1.
                thumb = "http://icons.example/Content/images/icon/share_icon.png";
            }
            //通过soso协议，把内容拼成指定格式分享出去，附带上APP的包名以被识别
            Intent intent = new Intent();
            // The content travels entirely in the query of the data URI, not in extras.
            intent.setAction(Intent.ACTION_SEND);
            // Each field is appended raw except that # becomes %23, since a # would start the URI
            // fragment and cut off the fields after it; e.g. title "A#B" is sent as title=A%23B.
            // The download URL already had & turned into %26, so its own parameters stay inside
            // the downloadurl value. type is always 3, and summary falls back to a fixed text when
            // shareKeyPoint is empty.
            intent.setData(Uri.parse("soso://com.duoshu.grj.sosoliuda?"
                    + "jumpeto=" + jumpeto.replace("#", "%23")
                    + "&type=" + 3
                    + "&title=" + shareTitle.replace("#", "%23")
                    + "&summary=" + (TextUtils.isEmpty(shareKeyPoint) ? "来自逛嗖嗖分享" : shareKeyPoint.replace("#", "%23"))
                    + "&appname=" + "逛嗖嗖"
                    + "&icon=" + thumb.replace("#", "%23")
                    + "&icon1=" + "http://icons.example/Content/images/icon/share_icon.png"
                    + "&downloadurl=" + shareUrl1.replace("#", "%23")));
            // NEW_TASK launches the receiving app in a separate task from this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
