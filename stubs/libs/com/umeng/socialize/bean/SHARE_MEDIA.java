// Stand-in for the Umeng share SDK (com.umeng.socialize): a plain stand-in for a sharing
// service, not a rebuild. The share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
