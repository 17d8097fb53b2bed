/*
 * Bottom dialog for choosing a location level by level: a tab row shows each chosen level, and a
 * list shows the choices for the current level. List items come from the caller through the
 * CityPickCallback: loadSubCities(parentId) asks for a level, and the caller answers by calling
 * setCities(). selectedCities is the shared chain, with a root entry of id 1 at index 0 followed
 * by one entry per chosen level, so tab p shows the children of selectedCities[p]. setCallback
 * must be called before the dialog is shown, because setupContent already uses the callback.
 */
package com.app.duolabox.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.duolabox.R;
import com.app.duolabox.bean.CityBean;
import com.app.duolabox.dialog.adapter.CityAdapter;
import com.app.duolabox.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends BaseDialog implements TabLayout.OnTabSelectedListener {
    TabLayout tabLayout;
    RecyclerView recyclerView;
    ImageView confirmButton;

    /**
     * Allows one item click per list; it is set back to true whenever setCities installs a new
     * list.
     */
    private boolean itemClickEnabled = true;
    // -1 means there is no limit on the number of levels
    private int selectionLimit = -1; 
    /**
     * Counts loads started by item clicks and by the preselection; loads started from
     * onTabSelected are not counted.
     */
    private int requestCount = 1; 
    /**
     * Index of the tab whose level the list currently shows; clicks replace the chain from this
     * level on.
     */
    private int selectedTab;

    private List<CityBean> cities;

    private List<CityBean> selectedCities;

    // set while tabs are changed by an item click so onTabSelected does not reload
    private boolean suppressTabCallback = false;

    private CityPickCallback callback;

    /**
     * Full screen width and bottom gravity are stored here, before BaseDialog reads them in
     * onCreate.
     */
    public CityPickerDialog(@NonNull Context context, List<CityBean> cities) {
        super(context);
        this.selectedCities = new ArrayList<>();
        this.cities = cities;
        setWidthRatio(1.0f);
        setGravity(Gravity.BOTTOM);
    }

    public CityPickerDialog(@NonNull Context context, List<CityBean> cities, List<CityBean> selectedCities) {
        this(context, cities);
        if (selectedCities != null && selectedCities.size() > 0) {
            this.selectedCities.addAll(selectedCities);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_city_picker;
    }

    private void addHintTab() {
        // Passing true selects the new tab, which calls onTabSelected once the listener is
        // attached.
        tabLayout.addTab(tabLayout.newTab().setText("请选择"), true);
    }

    /**
     * The listener is attached last, so the tabs added while rebuilding do not trigger loads. The
     * root is inserted after rebuildTabs, so the indexes rebuildTabs uses refer to the caller's
     * preselection without the root.
     */
    private void initCityTabs() {
        rebuildTabs();

        if (selectedCities == null) selectedCities = new ArrayList<>();

        CityBean rootArea = new CityBean();
        rootArea.setId(1);
        selectedCities.add(0, rootArea);

        tabLayout.setOnTabSelectedListener(this);
    }

    /**
     * Turns the preselected chain into one tab per named entry and selects the last one. Example:
     * with [A, B] there are tabs A and B, the siblings of B are loaded from A's id, and
     * selectedTab becomes 1.
     */
    private void rebuildTabs() {
        if(selectedCities!=null&&selectedCities.size()!=0){
            for (int i = 0; i < selectedCities.size(); i++) {
                if (!StringUtils.isEmptyString(selectedCities.get(i).getName())) {
                    if (i == selectedCities.size() - 1) {
                        tabLayout.addTab(tabLayout.newTab().setText(selectedCities.get(i).getName()), true);
                    } else {
                        tabLayout.addTab(tabLayout.newTab().setText(selectedCities.get(i).getName()), false);
                    }
                }
            }
            // If none of the preselected entries has a name, the preselection is dropped and the
            // picker starts from a single hint tab.
            if (tabLayout.getTabCount() == 0) {
                selectedCities.clear();
                addHintTab();
                return;
            }
            int parentId;
            // Reloads the children of the second-to-last entry, so the list shows the siblings of
            // the last preselected city. With a single entry the root id 1 is used.
            if (selectedCities.size() - 1 > 0) {
                parentId = selectedCities.get(selectedCities.size() - 2).getId();
            } else {
                parentId = 1;
            }
            if (selectionLimit == -1 || requestCount < selectionLimit) {
                requestCount++;
                callback.loadSubCities(parentId);
            }
            // At least one named tab exists here, so this is never -1.
            selectedTab = tabLayout.getTabCount()-1;
        }else{
            addHintTab();
        }

    }

    private void bindViews() {
        confirmButton = findViewById(R.id.confirmButton);
        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.recyclerView);

        // Reports the whole chain, including the root entry at index 0.
        confirmButton.setOnClickListener(v -> callback.onCitiesSelected(selectedCities));

        setCities(cities);
    }

    @Override
    protected void setupContent() {
        bindViews();
        initCityTabs();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Choosing an earlier tab reloads that tab's level from its parent's id. The flag skips
        // the one selection caused by addHintTab during an item click, and it is cleared on every
        // call.
        selectedTab = tab.getPosition();
        if (!suppressTabCallback&&selectedTab < selectedCities.size()) {
            callback.loadSubCities(selectedCities.get(selectedTab).getId());
        }
        suppressTabCallback = false;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void setCities(List<CityBean> cities) {
        // An empty level means the chain cannot go deeper, so the current chain is reported as the
        // result. The empty list is still installed below.
        if (cities.size() == 0) {
            callback.onCitiesSelected(selectedCities);
        }
        itemClickEnabled = true;
        CityAdapter adapter = new CityAdapter();
        adapter.setNewInstance(cities);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {

                if (!itemClickEnabled) return; 
                itemClickEnabled = false;

                suppressTabCallback = true;

                int tabCount = tabLayout.getTabCount();
                int lastTabIndex = tabCount - 1;
                // Example: with tabs [X, Y], selectedTab 0 and chain [root, X, Y], clicking Z
                // removes tab Y and trims the chain to [root]. Tab 0 becomes Z, the chain becomes
                // [root, Z], and a hint tab is added.
                if (selectedTab < lastTabIndex) {
                    int tabsToRemove = lastTabIndex - selectedTab;
                    for (int j = 0; j < tabsToRemove; j++) {
                        tabLayout.removeTabAt(lastTabIndex - j);
                    }
                    if (selectedCities.size() > selectedTab + 1) {
                        selectedCities.subList(selectedTab + 1, selectedCities.size()).clear();
                    }
                } else if (selectedTab == lastTabIndex) {
                    if (selectedCities.size() > selectedTab + 1) {
                        selectedCities.remove(selectedTab + 1);
                    }
                }

                tabLayout.getTabAt(selectedTab).setText(cities.get(i).getName()); 
                selectedCities.add(cities.get(i));

                addHintTab(); 

                // With the limit of -1 this always loads the next level; with a positive limit,
                // once requestCount reaches it the click finishes the selection.
                if (selectionLimit == -1 || requestCount < selectionLimit) { 
                    requestCount++;
                    callback.loadSubCities(cities.get(i).getId());
                } else {
                    callback.onCitiesSelected(selectedCities);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setCallback(CityPickCallback callback) {
        this.callback = callback;
    }

    public interface CityPickCallback {
        void onCitiesSelected(List<CityBean> cities);

        void loadSubCities(int parentId);
    }
}
