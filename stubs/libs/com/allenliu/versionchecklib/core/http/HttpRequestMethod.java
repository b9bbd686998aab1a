// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): how the version URL is requested.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET
}
