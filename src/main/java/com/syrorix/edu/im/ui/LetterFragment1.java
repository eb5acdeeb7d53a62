/*
 * Shows a letter index bar tied to a text view and scrolls a letter list to the section the user
 * picks. The bar is handed letterText, and a text watcher turns each change of that text into a
 * list position: "↑" means position 0, and any other text is looked up among the view model's
 * letter items. On a match it stops any running scroll and asks the view model to scroll to that
 * index. refresh redraws the bar.
 */
package com.syrorix.edu.im.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.FragmentLetter1Binding;
import com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel;

import java.util.List;

import unnamed.ConstantTable;
import unnamed.LetterItem;

public class LetterFragment1 extends ImBaseFragment {
    /**
     * Set in onCreateContentView and null before then, so getBinding, refresh and the text watcher
     * rely on that method having run first.
     */
    public FragmentLetter1Binding binding;

    public static FragmentLetter1Binding getBinding(LetterFragment1 fragment) {
        return fragment.binding;
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and binds the letter view model under ConstantTable.letterViewModel;
        // the watcher below reads the letter items back through this binding's view model.
        binding = (FragmentLetter1Binding) bindViewModel(inflater, R.layout.fragment_letter1, container,
                ConstantTable.letterViewModel, FragmentLetterViewModel.class, null);
        binding.letterBar.setLetter(binding.letterText);
        binding.letterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // -1 means no match. For example, text "B" with items [A, B, C] gives 1, while
                // text "Z" stays -1 and nothing scrolls.
                int themeColorId = -1;
                if ("↑".equals(str)) {
                    themeColorId = 0;
                } else {
                    List<LetterItem> contacts = getBinding(LetterFragment1.this).getViewModel().getLetterItems();
                    if (contacts != null) {
                        int size = contacts.size();
                        for (int i = 0; i < size; ++i) {
                            LetterItem contact = contacts.get(i);
                            // The first match wins, so duplicate letters resolve to the earliest
                            // item.
                            if (str.equals(contact.getLetter())) {
                                themeColorId = i;
                                break;
                            }
                        }
                    }
                }
                if (themeColorId != -1) {
                    FragmentLetterViewModel vm = getBinding(LetterFragment1.this).getViewModel();
                    vm.stopScroll();
                    vm.scrollToPosition(themeColorId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return binding.getRoot();
    }

    /**
     * Looks the view model up through ViewModelProviders scoped to this fragment, not through the
     * binding that the text watcher uses.
     */
    public FragmentLetterViewModel getViewModel() {
        return ViewModelProviders.of(this).get(FragmentLetterViewModel.class);
    }

    /**
     * Needs binding, so it must not run before onCreateContentView.
     */
    public void refresh() {
        binding.letterBar.refresh();
    }


}
