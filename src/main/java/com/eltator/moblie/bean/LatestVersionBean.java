package com.eltator.moblie.bean;

/**
 * The newest version on the server, for UpdateVersion.
 */
public class LatestVersionBean {
    /**
     * Compared with the installed versionName, e.g. "1.04".
     */
    private String versionName;
    /**
     * What is new, shown in the update dialog.
     */
    private String content;
    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
