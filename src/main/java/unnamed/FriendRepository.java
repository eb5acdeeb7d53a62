/*
 * Runs friend requests through ApiCallTask and, on success, writes the outcome to the stored
 * UserProfile. Screens reading that profile then see the change. setRemark only updates the
 * profile. deleteFriend also returns a LiveData that receives the result, whether the request
 * succeeded or not.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

/**
 * This user's friends on the IM server; the changes are kept on their stored UserProfile.
 */
public class FriendRepository {

    public FriendRepository() {
    }

    /**
     * Sets the remark this user gives the friend (PUT im-server/friends with the friend's id and
     * the remark as the request's message). A failure is shown as a toast.
     */
    public void setRemark(UserProfile profile, String remark, Context context) {
        new ApiCallTask<BaseModel>(context) {
            @Override
            public boolean onResult(ApiResult<BaseModel> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        // Server data, when present, is merged first and the remark is set
                        // afterwards, so the remark just entered wins over anything in the answer.
                        profile.updateFrom(result.getData(), false);
                    }
                    profile.setRemark(remark);
                    profile.save();
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().updateFriend(new FriendRequest(profile.getId(), remark)));
    }

    /**
     * Removes the friend on the server; on success the stored profile is no longer this user's
     * friend. The result is also given back, live; a failure is shown as a toast.
     */
    public LiveData<ApiResult<Void>> deleteFriend(UserProfile profile, FragmentActivity activity) {
        MutableLiveData<ApiResult<Void>> outcome = new MutableLiveData<>();
        new ApiCallTask<Void>(activity) {
            @Override
            public boolean onResult(ApiResult<Void> result) {
                if (result.isSuccess()) {
                    profile.setMyFriend(false);
                    profile.save();
                }
                // Set after the profile is saved, so an observer seeing success finds the profile
                // already marked as not a friend.
                outcome.setValue(result);
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().deleteFriend(profile.getId()));
        // Returned before the request answers, so it holds no value until onResult runs.
        return outcome;
    }
}
