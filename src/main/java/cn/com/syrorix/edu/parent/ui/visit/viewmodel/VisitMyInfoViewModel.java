/*
 * Backs a visitor registration form. submit checks the inherited form fields and packs them, plus
 * an optional photo, into a multipart form. It posts that form through the API service's
 * createVisitor call and shows a success tip when the server answers true. setPhotoPath is how a
 * picked image path reaches the form: it is kept in remark until submit uploads it.
 */
package cn.com.syrorix.edu.parent.ui.visit.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.ApiService;
import unnamed.App;
import unnamed.DensityUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import unnamed.PhoneTextUtil;
import unnamed.PictureUploader;
import okhttp3.RequestBody;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class VisitMyInfoViewModel extends MyInfoViewModel {
    /**
     * Pixel size of the bigEdge dimension, read once at construction.
     */
    public int pixelOffset;

    public VisitMyInfoViewModel(Application application) {
        super(application);
        pixelOffset = application.getResources().getDimensionPixelOffset(R.dimen.bigEdge);
    }

    public void submit() {
        Application application = getApplication();
        // Checks run in order and stop at the first failure with a toast. Only reason is required;
        // idCard and phone are checked only when filled in, and idCard must then be exactly 18
        // characters.
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(getContext(), application.getString(R.string.hint_visit_reason_empty));
            return;
        }
        if (!TextUtils.isEmpty(idCard) && idCard.length() != 18) {
            ToastUtil.show(getContext(), application.getString(R.string.cardNo_invalid));
            return;
        }
        if (!TextUtils.isEmpty(phone) && !PhoneTextUtil.isValid(phone)) {
            ToastUtil.show(getContext(), application.getString(R.string.phone_number_invalid));
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Part names differ from field names: reason is sent as name, name as vehicleNumber and
        // idCard as idCode, and a null optional field is sent as an empty string.
        builder.addFormDataPart("userId", App.INSTANCE.getUser().getUserId());
        builder.addFormDataPart("name", reason);
        builder.addFormDataPart("phoneNumber", phone != null ? PhoneTextUtil.clean(phone) : "");
        builder.addFormDataPart("vehicleNumber", name != null ? name : "");
        builder.addFormDataPart("idCode", idCard != null ? idCard : "");
        // A remark starting with the file separator, such as /storage/a.jpg, is treated as a local
        // file, compressed and sent as the attachment part; otherwise plateNumber, if set, is sent
        // as photoId.
        if (!TextUtils.isEmpty(remark) && remark.startsWith(File.separator)) {
                File file = new PictureUploader(new File(remark)).compress();
                RequestBody requestFile = RequestBody.create(MediaType.parse(DensityUtil.getMimeType(App.INSTANCE.getApplication(), Uri.fromFile(file))), file);
                builder.addFormDataPart("attachment", file.getName(), requestFile);
        } else if (plateNumber != null) {
            builder.addFormDataPart("photoId", plateNumber);
        }
        builder.setType(MultipartBody.FORM);

        MultipartBody form = builder.build();
        ApiService service = App.INSTANCE.getApi();

        new ApiCallTask<Boolean>(getContext()) {

            @Override
            public boolean onResult(ApiResult<Boolean> result) {
                // The tip shows only for a true payload while an activity is still attached.
                if (result.isSuccess() && result.getData() != null
                        && result.getData() && getActivity() != null) {
                    showResultTip(getContext(), R.drawable.ic_done_white_48dp, R.string.registerSuccess);
                }
                return false;
            }
        }.executeByCall(service.createVisitor(form));
    }

    public void pickPhoto() {
        // The context must be a FragmentActivity for this cast; one image is requested.
        StringUtil.pickImages(
                (FragmentActivity) getContext(),
                1);
    }

    public void setPhotoPath(String photoPath) {
        // Notifying visitMyPhoto lets bound views redraw the photo.
        this.remark = photoPath;
        notifyPropertyChanged(BR.visitMyPhoto);
    }
}
