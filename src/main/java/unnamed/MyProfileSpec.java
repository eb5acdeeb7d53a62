/*
 * Refreshes the stored signed-in user with one asynchronous getUserInfo call, and replaces it only
 * on a successful answer that carries data.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.ICallback;

/**
 * The signed-in user's profile as the server has it: fetch asks for it and stores it (App.setUser);
 * without a signed-in user there is nothing to fetch.
 */
public class MyProfileSpec {

    public void fetch() {
        if (App.INSTANCE.getUser() == null) {
            return;
        }
        App.INSTANCE.getApi().getUserInfo().enqueue(new ICallback<MyProfileDto>() {
            @Override
            public void onCallback(ApiResult<MyProfileDto> result) {
                // A failed call, or a success without data, changes nothing and reports nothing.
                if (result.isSuccess() && result.getData() != null) {
                    App.INSTANCE.setUser(result.getData(), false);
                }
            }
        });
    }
}
