/*
 * Backs a four-column grid of menu modules. A NotifyMenuAdapter builds the items from the
 * repository's title list. refreshModules publishes those items through modulesLiveData, which
 * bindItems ties to the grid_item_simple layout. createAdapter has to run before refreshModules or
 * the title observer fires, because refreshModules dereferences moduleAdapter.
 */
package cn.com.syrorix.edu.parent.ui.dashboard.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.List;

import unnamed.App;
import unnamed.MenuItem2;
import unnamed.NotifyMenuAdapter;
import unnamed.StudentProfileSpec;
import unnamed.TitleSpec;

public class ModuleListViewModel extends LiveListViewModel {
    public NotifyMenuAdapter moduleAdapter;
    public MutableLiveData<List<MenuItem2>> modulesLiveData = new MutableLiveData<>();
    public Observer<List<String>> titleObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> strings) {
            refreshModules();
        }
    };
    /**
     * Both repository lookups run during field initialisation, before the constructor body.
     */
    public LiveData<StudentProfile> profileLiveData = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent();
    public LiveData<List<String>> titlesLiveData = App.INSTANCE.getRepository(TitleSpec.class).getTitles().data;

    public ModuleListViewModel(@NonNull Application application) {
        super(application);
        setLayoutType(LiveListViewModel.LayoutType.CUSTOM, null);
        bindItems(251, R.layout.grid_item_simple, modulesLiveData, null);
    }

    public void refreshModules() {
        final StudentProfile profile = profileLiveData.getValue();
        // The first build always happens. Later rebuilds require a current student profile, so
        // without one the existing items stay.
        if (moduleAdapter.getItems().size() > 0) {
            if (profile != null) {
                moduleAdapter.buildItems(titlesLiveData.getValue());
            }
        } else {
            moduleAdapter.buildItems(titlesLiveData.getValue());
        }
        // The items are published even when nothing was rebuilt, so observers may see the same
        // list again.
        modulesLiveData.setValue(moduleAdapter.getItems());
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner viewLifecycleOwner) {
        super.setLifecycleOwner(viewLifecycleOwner);
        titlesLiveData.observe(viewLifecycleOwner, titleObserver);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The grid has 4 columns and scrolls vertically.
        return new GridLayoutManager(getApplication(), 4, RecyclerView.VERTICAL, false);
    }

    public void createAdapter(int viewId) {
        // A negative viewId is passed on as null.
        moduleAdapter = new NotifyMenuAdapter(viewId >= 0 ? viewId : null) {
            @Override
            public FragmentActivity getActivity() {
                return (FragmentActivity) ModuleListViewModel.this.getActivity();
            }
        };
        // The initial items are built before the adapter is registered as the click listener.
        refreshModules();
        setItemClickListener(moduleAdapter);
    }
}
