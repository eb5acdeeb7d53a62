/*
 * Plain data holder for one push message; every field is a public string and stays null until set.
 */
package unnamed;

/**
 * The payload of one push message: its id, type codes and texts. A NotifyType names the subclass
 * that handles its kind (this class for plain notices).
 */
public class PushMessageSource {
    public String id;
    public String type;
    public String subType;
    public String title;
    public String msg;
    public String image;
    public String link;
    public String date;
}
