/*
 * Trip-details dialog with start and destination fields and a passenger-count picker, which hands
 * the chosen values to an OnPositiveClick callback. show() builds the dialog fresh and looks up
 * every view, so setFrom and setTo can only be used after show has run. Tapping either field
 * starts the search activity for a result from the current activity. setFrom, setTo and the
 * constructor's points all fill a field through setEditView, which replaces known hospital
 * locations with short labels.
 */
package cn.drarodex.module_old.m_sharecar.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_sharecar.activity.LX_SharedCarMainActivity;
import cn.drarodex.module_old.m_sharecar.activity.LX_SharedCarSearchActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.baidu.mapapi.search.core.PoiInfo;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *	自定义 行程选择view.
 */
public class CostomSelectDialog {
	
	private Context context;
	
	private PoiInfo poiFrom,poiTo;
	private MaterialDialog dialog;
	private View positiveButton,negativeButton;
	
	private String strFrom;
	private String strTo;
	private int passengerNum;
	
	private NumberPicker numberPicker;
	private EditText edtFrom,edtTo;
	
	private OnPositiveClick onPositiveClick;
	
	/**
	 * 车最大容纳乘客数。
	 */
	private int passengerMax;

	/**
	 * poiFrom and poiTo may be empty; initViews fills a field only when ViewUtil.isNotEmpty passes
	 * for it.
	 */
	public CostomSelectDialog(Context context,PoiInfo poiFrom,PoiInfo poiTo,int passengerMax) {
		this.context = context;
		this.poiFrom = poiFrom;
		this.poiTo = poiTo;
		this.passengerMax = passengerMax;
	}
	
    private void build(){
		dialog = new MaterialDialog.Builder(context)
				.title("乘车信息")
				.customView(R.layout.m_old_costom_num_select_view, true)
				.theme(Theme.LIGHT)
				.positiveText("确定")
				.negativeText("取消")
				.build();
		// initViews must follow the build, since every view is looked up in the built dialog's
		// custom view.
		initViews();
	}

	private void initViews() {
		edtFrom = (EditText) dialog.getCustomView().findViewById(R.id.edtFrom);
		edtTo = (EditText) dialog.getCustomView().findViewById(R.id.edtTo);
		
		numberPicker = (NumberPicker) dialog.getCustomView().findViewById(R.id.constom_number_picker);
		positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
		negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
		
		if(ViewUtil.isNotEmpty(poiFrom)){
			setEditView(poiFrom, edtFrom);
		}
		if(ViewUtil.isNotEmpty(poiTo)){
			setEditView(poiTo, edtTo);
		}
		
		//初始化numPicker
		List<String> list = new ArrayList<>();
		for (int i = 1; i <= passengerMax; i++) {
			list.add(i+"人");
		}
		// The picker's top value is passengerMax and it starts on 1; with passengerMax 4 the user
		// can choose up to 4.
		numberPicker.setMaxValue(passengerMax);
		numberPicker.setValue(1);
		edtFrom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LX_SharedCarSearchActivity.class);
				intent.putExtra("isFrom", true);
				// The result goes to the current activity, not to this dialog; the request code
				// tells the from and to searches apart, and the isFrom extra tells the search
				// screen which end is being picked.
				BaseActivity.currentActivity.startActivityForResult(intent, LX_SharedCarMainActivity.RESULT_CODE_FROM);
			}
		});
		edtTo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LX_SharedCarSearchActivity.class);
				intent.putExtra("isFrom", false);
				BaseActivity.currentActivity.startActivityForResult(intent, LX_SharedCarMainActivity.RESULT_CODE_TO);
			}
		});
		positiveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// onPositiveClick must be set before the user confirms; the field texts are passed
				// as shown, so they may be a place name or a hospital label.
				onPositiveClick.onFinish(edtFrom.getText().toString(), edtTo.getText().toString(), numberPicker.getValue());
				dialog.dismiss();
			}
		});
		negativeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Each call rebuilds the dialog, so text set earlier through setFrom or setTo is replaced by
	 * the constructor's points.
	 */
	public void show(){
		build();
		dialog.show();
	}
	
	/**
	 * 从搜索结果中回调设置起点
	 * @param poi
	 */
	public void setFrom(PoiInfo poi){
		setEditView(poi, edtFrom);
	}
	
	/**
	 * 从搜索结果中回调设置终点
	 * @param poi
	 */
	public void setTo(PoiInfo poi){
		setEditView(poi, edtTo);
	}
	
	/**
	 * poi.location must be non-null. The old hospital box is checked first, then the new one, else
	 * the POI name is used; longitude 120.70, latitude 27.944 lies inside the new box and shows
	 * 新院.
	 */
	private void setEditView(PoiInfo poi,EditText edt){
		double longitude = poi.location.longitude;
		double latitude = poi.location.latitude;
		if(isOldHospital(longitude,latitude)){
			edt.setText("老院");
		}else if(isNewHospital(longitude,latitude)){
			edt.setText("新院");
		}else{
			edt.setText(poi.name);
		}
	}
	
	public interface OnPositiveClick{
		void onFinish(String strFrom,String strTo,int passengerNum);
	}
	
	public void setOnPositiveClick(OnPositiveClick onPositiveClick) {
		this.onPositiveClick = onPositiveClick;
	}
	
	/**
	 * Bounds are strict, so a point exactly on an edge, such as latitude 27.942103, counts as
	 * outside.
	 */
	private boolean isNewHospital(double longitude,double latitude){
		return longitude>120.698697 
				&& longitude<120.70398
				&& latitude>27.942103
				&& latitude<27.946985;
	}
	
	private boolean isOldHospital(double longitude,double latitude){
		return longitude>120.671133
				&& longitude<120.672714
				&& latitude>28.018051
				&& latitude<28.02004;
	}
}
