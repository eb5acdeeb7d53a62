/*
 * Envelope for server replies; isOk accepts the unset default ret of -1, as well as 200 and 404.
 */
package cn.com.syrorix.edu.repository2;

public class IResponse<Data> {
    public String msg;
    public int ret = -1;
    public int total;
    public Data data;

    public boolean isOk() {
        return ret == -1 || ret == 200 || ret == 404;
    }

    public String getErrMessage() {
        return "";
    }
}
