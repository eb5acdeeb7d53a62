/*
 * Binds the visitor's own info form to a VisitMyInfoViewModel and feeds an image chosen in a
 * picker back into it as the photo path. onActivityResult lets StringUtil turn the result into a
 * list of image paths, and onImagesPicked keeps only the first one.
 */
package cn.com.syrorix.edu.parent.ui.visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.FragmentVisitMyInfoBinding;
import cn.com.syrorix.edu.parent.ui.visit.viewmodel.VisitMyInfoViewModel;

import java.util.ArrayList;

import unnamed.FragmentBinder;
import unnamed.StringUtil;

public class VisitMyInfoFragment extends Fragment {

    /**
     * Set in onCreateView; onImagesPicked reaches the view model through it, so it needs the view
     * to have been built.
     */
    public FragmentVisitMyInfoBinding binding;

    public void onImagesPicked(ArrayList<String> urls) {
        // A null or empty list leaves the photo unchanged; with several images only the first is
        // used.
        if(urls != null && urls.size() >0) {
            binding.getViewModel().setPhotoPath(urls.get(0));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> urls = StringUtil.parsePickedImages(requestCode, resultCode, data);
        if(urls != null) {
            onImagesPicked(urls);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = (FragmentVisitMyInfoBinding) FragmentBinder.bind(this, inflater,
                R.layout.fragment_visit_my_info, container, 295,
                VisitMyInfoViewModel.class, null);

        return binding.getRoot();

    }
}
