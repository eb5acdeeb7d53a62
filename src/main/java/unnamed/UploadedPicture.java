/*
 * A plain mutable holder that pairs a file's name with the url returned for it. Both fields can be
 * reassigned.
 */
package unnamed;

/**
 * A file that has reached the file server: its name and the url the server gave it.
 */
public class UploadedPicture {
    public String name;
    public String url;

    public UploadedPicture(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
