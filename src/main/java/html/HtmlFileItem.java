package html;

/**
 * A picture put into a letter or diary: the picture shown in the editor (local path or display
 * address) and the server address written into the text's img tag. setLocalPath / setDisplayUrl
 * and setUrl / setUploadUrl name the same two values.
 */
public class HtmlFileItem {
    private String localPath;
    private String url;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayUrl() {
        return localPath;
    }

    public void setDisplayUrl(String displayUrl) {
        this.localPath = displayUrl;
    }

    public String getUploadUrl() {
        return url;
    }

    public void setUploadUrl(String uploadUrl) {
        this.url = uploadUrl;
    }
}
