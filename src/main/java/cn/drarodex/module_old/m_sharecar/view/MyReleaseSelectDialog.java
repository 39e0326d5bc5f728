/*
 * Reminder dialog that shows an existing trip from a CarRelease and asks whether to add to it or
 * start a new trip. show() builds the dialog and fills its views in one pass. The positive button
 * reports true and the negative reports false to the OnPositiveClick callback, and both close the
 * dialog. releaseType picks the prompt wording for a driver or a passenger.
 */
package cn.drarodex.module_old.m_sharecar.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.drarodex.module_old.R;
import cn.drarodex.module_old.m_sharecar.Constant;
import cn.drarodex.module_old.m_sharecar.domain.CarRelease;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 
 *	"司机or乘客"发布行程后，选择是否添加到已有行程。
 */
public class MyReleaseSelectDialog {
	
	private Context context;
	
	private TextView tvInfo,tvFrom,tvTo,tvRemark,tvTime,tvSeatNum;
	
	private MaterialDialog dialog;
	private View positiveButton,negativeButton;
	
	private int releaseType;
	
	private CarRelease myRelease;
	
	private OnPositiveClick onPositiveClick;

	public MyReleaseSelectDialog(Context context,int releaseType,CarRelease myRelease) {
		this.context = context;
		this.releaseType = releaseType;
		this.myRelease = myRelease;
	}
	
    private void build(){
    	// Both branches build the same dialog; releaseType only changes the prompt text set in
    	// initViews.
    	if(releaseType == Constant.RELEASE_TYPE_DRIVER){
    		dialog = new MaterialDialog.Builder(context)
    		.title("提醒")
    		.customView(R.layout.m_old_my_release_select_view, true)
    		.positiveText("添加至上面行程")
    		.negativeText("新行程")
    		.build();
    	}else{
    		dialog = new MaterialDialog.Builder(context)
    		.title("提醒")
    		.customView(R.layout.m_old_my_release_select_view, true)
    		.positiveText("添加至上面行程")
    		.negativeText("新行程")
    		.build();
    	}
		
		initViews();
	}

	private void initViews() {
		tvInfo = (TextView) dialog.getCustomView().findViewById(R.id.tvInfo);
		tvTime = (TextView) dialog.getCustomView().findViewById(R.id.tvTime);
		tvSeatNum = (TextView) dialog.getCustomView().findViewById(R.id.tvSeatNum);
		tvFrom = (TextView) dialog.getCustomView().findViewById(R.id.tvFrom);
		tvTo = (TextView) dialog.getCustomView().findViewById(R.id.tvTo);
		tvRemark = (TextView) dialog.getCustomView().findViewById(R.id.tvRemark);
		positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
		negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
		
		positiveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// onPositiveClick must be set before either button is pressed, since both buttons
				// call it.
				onPositiveClick.onFinish(true);
				dialog.dismiss();
			}
		});
		negativeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onPositiveClick.onFinish(false);
				dialog.dismiss();
			}
		});
		if(releaseType == Constant.RELEASE_TYPE_DRIVER){
			tvInfo.setText("检测到你在相同时段有出行计划如下，是否将该乘客添加到你的出行计划中");
		}else{
			tvInfo.setText("检测到你在相同时段有出行计划如下，是否将你的乘车计划添加到该司机行程中");
		}
		// Keeps characters 5 to 15, so goTime needs at least 16 characters; a value shaped
		// YYYY-MM-DD hh:mm:ss shows as MM-DD hh:mm.
		tvTime.setText(myRelease.getGoTime().substring(5, 16));//"#-# #-#"格式。
		// Appending an empty string passes text, because setText with a bare int is read as a
		// string resource id.
		tvSeatNum.setText(myRelease.getSeat()+"");
		tvFrom.setText(myRelease.getFrom());
		tvTo.setText(myRelease.getTo());
		tvRemark.setText(myRelease.getRemark());
	}
	
	public void show(){
		build();
		dialog.show();
	}
	
	public interface OnPositiveClick{
		void onFinish(boolean isAdd);
	}
	
	public void setOnPositiveClick(OnPositiveClick onPositiveClick) {
		this.onPositiveClick = onPositiveClick;
	}
}
