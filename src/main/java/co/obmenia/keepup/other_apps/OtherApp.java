/*
 * Plain holder for one entry of the apps JSON: parseApps fills each field from the object key of
 * the same name, the adapter shows title, caption and thumbnail, and a tap opens url.
 */
package co.obmenia.keepup.other_apps;

class OtherApp {
    private String title;
    private String caption;
    private String thumbnail;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnailUrl) {
        this.thumbnail = thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
