/*
 * Shows a two-pane address picker in a MaterialDialog and reports the chosen address to a
 * callback. Each show() builds a fresh dialog. The left list holds the address types for the
 * current area: types parsed from JSON in SPUtils, kept only if their id is among those the view
 * model's LiveData emits. The first type is auto-selected, which loads its addresses into the
 * right list. Switching the radio group changes area and reloads both lists, and tapping an
 * address builds a label, passes it with area and id to OnBtnClick, then dismisses. The area field
 * and the current observers persist across shows.
 */
package cn.drarodex.module_logistics.ui.view;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.recyclerview.DividerListItemDecoration;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_logistics.R;
import cn.drarodex.module_logistics.domain.Address;
import cn.drarodex.module_logistics.domain.AddressType;
import cn.drarodex.module_logistics.ui.adapter.AddressSelectAdapter;
import cn.drarodex.module_logistics.ui.adapter.AddressTypeAdapter;
import cn.drarodex.module_logistics.viewmodel.LogisticsViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectDialog {

    private MaterialDialog dialog;

    private BaseActivity mActivity;
    private OnBtnClick onBtnClick;

    private RadioButton rbNewAddress, rbOldAddress;
    private RadioGroup rgAddress;
    private RecyclerView rvLeftType, rvRightAddress;

    private List<AddressType> leftList = new ArrayList<>();
    private List<Address> rightList = new ArrayList<>();
    private AddressTypeAdapter leftAdapter;
    private AddressSelectAdapter rightAdapter;
    private String leftAddress;
    /**
     * Area "2" goes with rbNewAddress and the 【新院】 prefix, and "1" with rbOldAddress and 【老院】. It
     * is passed to every view-model query and returned to the callback as addType.
     */
    private String area = "2", address;//1：老院、2：新院
    private LogisticsViewModel viewModel;
    /**
     * The current LiveData sources and their observers are kept so each reload can detach the
     * previous observer first. Otherwise an earlier query could still overwrite leftList or
     * rightList.
     */
    private LiveData<List<String>> typeData;
    private Observer<List<String>> typeObserver;
    private LiveData<List<Address>> addressData;
    private Observer<List<Address>> addressObserver;

    public AddressSelectDialog(BaseActivity activity, LogisticsViewModel viewModel) {
        this.mActivity = activity;
        this.viewModel = viewModel;
    }

    private void build() {
        dialog = new MaterialDialog.Builder(mActivity)
          .customView(R.layout.m_log_dialog_address_select, false)
          .theme(Theme.LIGHT)
          .build();
        initViews();
    }

    private void initViews() {

        // These views come from the custom layout of the dialog just built, so build must run
        // first.
        rbNewAddress = (RadioButton) dialog.getCustomView().findViewById(R.id.rbNewAddress);
        rbOldAddress = (RadioButton) dialog.getCustomView().findViewById(R.id.rbOldAddress);
        rgAddress = (RadioGroup) dialog.getCustomView().findViewById(R.id.rgAddress);
        rvLeftType = (RecyclerView) dialog.getCustomView().findViewById(R.id.rvLeftType);
        rvRightAddress = (RecyclerView) dialog.getCustomView().findViewById(R.id.rvRightAddress);

        rgAddress.setOnCheckedChangeListener(new MyRadioButtonListener());

        // Each adapter holds the same list object that the observers clear and refill in place, so
        // notifyDataSetChanged is all a change needs.
        leftAdapter = new AddressTypeAdapter(leftList);
        rvLeftType.setAdapter(leftAdapter);
        rvLeftType.setLayoutManager(new LinearLayoutManager(mActivity));
        rvLeftType.addItemDecoration(new DividerListItemDecoration(LinearLayoutManager.VERTICAL));

        rightAdapter = new AddressSelectAdapter(rightList);
        rvRightAddress.setAdapter(rightAdapter);
        rvRightAddress.setLayoutManager(new LinearLayoutManager(mActivity));
        rvRightAddress.addItemDecoration(new DividerListItemDecoration(LinearLayoutManager.VERTICAL));

        // Loading starts here, and results arrive later through LiveData.
        getAddressType();

        rvLeftType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the type that is already selected does nothing. Otherwise the selected
                // flag moves to every entry with the same type id, the type name is kept as the
                // middle part of the label, and that type's addresses are loaded.
                if (!leftList.get(position).isSelected()) {
                    for (AddressType type : leftList) {
                        if (StringUtils.equals(type.getTypeId(), leftList.get(position).getTypeId())) {
                            type.setSelected(true);
                        } else {
                            type.setSelected(false);
                        }
                    }
                    leftAddress = leftList.get(position).getTypeName();
                    leftAdapter.notifyDataSetChanged();
                    getAddressListFromDB(leftList.get(position).getTypeId());
                }
            }
        });

        rvRightAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: area "2", type name A and address B give "【新院】AB".
                if (StringUtils.equals("2", area)) {
                    address = "【新院】" + leftAddress + rightList.get(position).getAddress();
                } else if (StringUtils.equals("1", area)) {
                    address = "【老院】" + leftAddress + rightList.get(position).getAddress();
                }
                // setOnClick must have been called before an address is tapped.
                onBtnClick.onClick(address, area, rightList.get(position).getId());
                dialog.dismiss();
            }
        });
    }

    public void show() {
        // Each call builds a new dialog, new views and new adapters, while area and the observers
        // carry over from the previous show.
        build();
        dialog.show();
    }

    public void setOnClick(OnBtnClick onClick) {
        onBtnClick = onClick;
    }

    private void getAddressType() {
        // The stored JSON supplies the type objects with id, name and selected flag. It is parsed
        // once per call, and the observer below reuses those same objects on every emission.
        final String json = SPUtils.getAsString("ADDRESS_TYPE");
        final List<AddressType> addressTypes = new Gson().fromJson(json, new TypeToken<List<AddressType>>() {
        }.getType());
        if (typeData != null) {
            typeData.removeObserver(typeObserver);
        }
        typeObserver = new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> strings) {
                if (strings != null) {
                    leftList.clear();
                    // The result keeps the order of the emitted ids. An id that matches several
                    // parsed types adds each of them, and an id with no match adds nothing.
                    for (int i = 0; i < strings.size(); i++) {
                        for (int j = 0; j < addressTypes.size(); j++) {
                            if (StringUtils.equals(strings.get(i), addressTypes.get(j).getTypeId())) {
                                leftList.add(addressTypes.get(j));
                            }
                        }
                    }
                    // With at least one type, the first is selected and its addresses load. With
                    // none, the address observer is detached and the right list emptied, so
                    // addresses from another area don't stay on screen.
                    if (leftList.size() > 0 && leftList != null) {
                        leftList.get(0).setSelected(true);
                        leftAddress = leftList.get(0).getTypeName();
                        leftAdapter.notifyDataSetChanged();
                        getAddressListFromDB(leftList.get(0).getTypeId());
                    } else {
                        leftAdapter.notifyDataSetChanged();
                        if (addressData != null) {
                            addressData.removeObserver(addressObserver);
                        }
                        rightList.clear();
                        rightAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // The activity is the lifecycle owner, so updates are delivered only while the activity is
        // at least started.
        typeData = viewModel.getAddressTypeFromDB(area);
        typeData.observe(mActivity, typeObserver);
    }

    private void getAddressListFromDB(String typeId) {

        if (addressData != null) {
            addressData.removeObserver(addressObserver);
        }
        addressObserver = new Observer<List<Address>>() {
            @Override
            public void onChanged(@Nullable List<Address> addresses) {
                // Each emission replaces the right list as a whole.
                rightList.clear();
                rightList.addAll(addresses);
                rightAdapter.notifyDataSetChanged();
            }
        };
        addressData = viewModel.getAddressListFromDB(typeId, area);
        addressData.observe(mActivity, addressObserver);
    }

    /**
     * 新院、老院切换监听事件
     */
    class MyRadioButtonListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Each branch reloads the types, which in turn reloads the addresses of the first
            // type.
            if (i == R.id.rbNewAddress) {
                area = "2";
                LogUtils.d("hhhh", "选中了新院 area=" + area);
                getAddressType();
            } else if (i == R.id.rbOldAddress) {
                area = "1";
                LogUtils.d("hhhh", "选中了老院 area=" + area);
                getAddressType();
            }
        }
    }

    /**
     * addType receives the area string ("1" or "2"), and addressId receives the chosen Address's
     * id.
     */
    public interface OnBtnClick {
        void onClick(String address, String addType, int addressId);
    }

}
