/*
 * Abstract base for the user-info layout binding. It stores the bindable VisitMyInfoViewModel, the
 * three image views and infoText, and leaves setViewModel to the implementation.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitMyInfoViewModel;

public abstract class FragmentVisitUserInfoBinding extends ViewDataBinding {


    /**
     * Takes the views in the order the implementation maps them from its binding array; the three
     * images and infoText are stored here.
     */
    public FragmentVisitUserInfoBinding(Object bindingComponent, View root, int localFieldCount
                , ImageView firstImage
                , ImageView secondImage
                , ImageView thirdImage
                , View imageDiver1
                , View imageDiver2
                , View imageDiver3
                , Space includeSpace
                , TextView infoFirstText
                , TextView infoSecondText
                , TextView infoThirdText
                , TextView infoText
                , TextView mobileText
                , View spaceMiddle
                ) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.infoText = infoText;
    }


    @Bindable
    public VisitMyInfoViewModel viewModel;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView infoText;


    /**
     * The implementation registers and stores the view model, then schedules a rebind.
     */
    public abstract void setViewModel(@Nullable VisitMyInfoViewModel viewModel);

}
