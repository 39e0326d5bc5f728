/*
 * Shows a booking summary read from YuYueData, submits it, and then leads the user through
 * follow-up dialogs before returning to MainActivity. initViews fills the header views and
 * captures patientId, pbId and number once. initData fills the patient rows and picks the ID-card
 * row or the card-number row by booking type, and initEvents wires the buttons. Type 0 bookings go
 * through getDirectYuYueSubmit and end at the success dialog. Type 1 bookings go through
 * getLoginYuYueSubmit, which may query face and NoSenseSign status and then lead to setNoSenseSign
 * or a WebViewActivity page, with isOpenNoSenseSign, isHasFace and FLAG carrying state between
 * these asynchronous callbacks.
 */
package cn.drarodex.masses.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.data.YuYueData;
import cn.drarodex.masses.domain.MyConstantDoctor;
import cn.drarodex.masses.domain.NoSenseSignReturn;
import cn.drarodex.masses.domain.ResBIRealUrl;
import cn.drarodex.masses.domain.ReturnResult;
import cn.drarodex.masses.domain.YuYueInfo;
import cn.drarodex.masses.domain.YuYueResult;
import cn.drarodex.masses.ui.view.NoCardYuYueDialog;
import cn.drarodex.masses.viewmodel.YuYueViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.List;

public class YuYueConfirmActivity extends BaseActivity {
	
	@BindView(R.id.tvDepartment) TextView tvDepartment;
	@BindView(R.id.tvDoctorName) TextView tvDoctorName;
	@BindView(R.id.tvYuYueDate) TextView tvYuYueDate;
	@BindView(R.id.tvYuYueNumber) TextView tvYuYueNumber;
	
	@BindView(R.id.tvPatientName) TextView tvPatientName;
	@BindView(R.id.tvCardNumber) TextView tvCardNumber;
	@BindView(R.id.tvPhoneNumber) TextView tvPhoneNumber;
	
	@BindView(R.id.btnOnOff) Button btnOnOff;
	@BindView(R.id.btnConfirmSubmit) Button btnConfirmSubmit;
	@BindView(R.id.btnTryAgain) Button btnTryAgain;
	
	@BindView(R.id.tvArea) TextView tvArea;
	@BindView(R.id.btnNoCard) Button btnNoCard;
	
	public static final String MY_DOCTOR_LIST = "MyDoctorList";
	private YuYueInfo info;
	private YuYueViewModel viewModel;
	
	private String patientId;
	private Integer pbId;
    private Integer number;
	private String phoneNumber;
	private String patientName;
	private String sex;

	@BindView(R.id.llIdCard) LinearLayout llIdCard;
	@BindView(R.id.tvIdCard) TextView tvIdCard;
	@BindView(R.id.llCardNumber) LinearLayout llCardNumber;
	private String idCard = "";
	/**
	 * Stays 0 until a logged-in submission succeeds; once it is 1, every later onResume sends the
	 * user to MainActivity.
	 */
	private int FLAG = 0;
	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yu_yue_confirm);
		setTitleName("信息确认");
		
		info = YuYueData.getYuYueInfo();
		// patientId, pbId and number are read only here, so reopening the no-card dialog and
		// rerunning initData does not change what gets submitted for them.
		patientId = info.getPatientId();
		pbId = info.getPbid();
        number = info.getYuYueHao();
		
		tvDepartment.setText(info.getDepartmentName());
		tvDoctorName.setText(info.getDoctorName());
		
		tvArea.setText(info.getYuYueArea());
		// subSequence keeps only the first ten characters of getSbsj() and throws
		// StringIndexOutOfBoundsException if the string is shorter; a 19-character value keeps its
		// first 10, followed by three spaces and the getYuYueDate() text.
		tvYuYueDate.setText(info.getSbsj().subSequence(0, 10) +"   "+ info.getYuYueDate());
		// Concatenating with "" turns the Integer into text; passing it directly would resolve to
		// setText(int), which treats the value as a string resource id.
		tvYuYueNumber.setText(info.getYuYueHao() +"");

		initData();

		viewModel = findViewModel(YuYueViewModel.class);
	}

	/**
	 * Can run more than once: from initViews and again after the no-card dialog refreshes. For a
	 * type other than 0 or 1, neither row's visibility is touched and the layout defaults remain.
	 */
	private void initData() {
		if(YuYueData.getYuYueInfo().getType() == 0){//0姓名直接预约方式，1正常的预约方式
			//如果是姓名直接预约方式获取到输入的Idcard
			idCard = info.getIDcard();
			tvIdCard.setText(idCard);
			llCardNumber.setVisibility(View.GONE);
			llIdCard.setVisibility(View.VISIBLE);
		}else if(YuYueData.getYuYueInfo().getType() == 1){
			llCardNumber.setVisibility(View.VISIBLE);
			llIdCard.setVisibility(View.GONE);
		}

		phoneNumber = info.getPhone();
		patientName = info.getPatientName();
		sex = info.getGender();

		tvPatientName.setText(info.getPatientName()+"（"+ info.getGender() +"）");
		tvCardNumber.setText(info.getPatientCardNum());
		tvPhoneNumber.setText(info.getPhone());
	}

	private boolean onOff = true;
	@Override
	protected void initEvents() {
		btnOnOff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onOff starts true, so the first click shows ic_close and the next one shows
				// ic_open again.
				onOff = !onOff;
				if(onOff) {
					btnOnOff.setBackgroundResource(R.drawable.ic_open);
				} else {
					btnOnOff.setBackgroundResource(R.drawable.ic_close);
				}
			}
		});

		btnNoCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NoCardYuYueDialog dialog = new NoCardYuYueDialog(YuYueConfirmActivity.this);
				dialog.setOnClick(new NoCardYuYueDialog.OnBtnClick() {
					@Override
					public void onRefreshData() {
						dialog.dismiss();
						initData();
					}
				});
				dialog.show();
			}
		});

		btnConfirmSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//姓名直接预约走免登录预约流程，正常流程走登录预约流程
				if(YuYueData.getYuYueInfo().getType() == 0){
					getDirectYuYueSubmit();
				}else if(YuYueData.getYuYueInfo().getType() == 1){
					getLoginYuYueSubmit();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs when the user comes back from the WebViewActivity face page, so after
		// a logged-in booking, returning here goes straight to MainActivity.
		if(FLAG == 1){
			startCOActivity(MainActivity.class);
		}
	}

	/* 已登录的预约提交 */
	private void getLoginYuYueSubmit() {
		viewModel.getLoginYuYueSubmit(patientId, pbId,number, phoneNumber).observe(
				YuYueConfirmActivity.this, new BaseObserver<YuYueResult>() {
			@Override
			public void onLoading() {
				showProgressDialog();
			}
			
			@Override
			public void onSuccess(YuYueResult data) {
				hideProgressDialog();
				
				// A null result counts as failure: the toast is shown, FLAG stays 0 and no doctor
				// is saved.
				if(data == null) {
					ShowUtils.showToast("预约失败，请重新预约");
					return;
				}

				// Set before the dialogs appear, so any path that leaves and resumes this screen
				// lands on MainActivity.
				FLAG = 1;

				saveDoctor();

				/*
                    判断UserData类中的CardInfo对象的Idcard是否为空，如果不为空就查询isUnconscious值是0还是1
                    isUnconscious == 0：弹出一个问询引导用户开通无感就医
                    isUnconscious == 1 存在两种情况：
                    1、已经开通无感就医但没有人脸信息的情况：弹出问询对话框
                    2、已经开通无感就医且有人脸信息的情况：没有问询对话框，只提示用户预约成功
                 */
				if(StringUtils.isNotEmpty(UserData.getCardInfo().getIdcard())){
					getFaceInfoByIdCard(UserData.getCardInfo().getIdcard());

				}else {
					showYuyueSuccessDialog();
				}
			}
			
			@Override
			public void onError(String msg) {
				hideProgressDialog();
				ShowUtils.showToast(msg);
			}
		});
	}

	/* 姓名直接预约提交 */
	private void getDirectYuYueSubmit() {
		// The empty string and the literal 1 are passed through unchanged to the view model.
		viewModel.getOrderWithoutLogin(patientName, sex, phoneNumber,pbId,
				number,"",idCard,1).observe(
				YuYueConfirmActivity.this, new BaseObserver<YuYueResult>() {
			@Override
			public void onLoading() {
				showProgressDialog();
			}

			@Override
			public void onSuccess(YuYueResult data) {
				hideProgressDialog();

				if(data == null) {
					ShowUtils.showToast("预约失败，请重新预约");
					return;
				}

				// Unlike the logged-in path, FLAG is not set and no face status is queried.
				saveDoctor();

				showYuyueSuccessDialog();
			}

			@Override
			public void onError(String msg) {
				hideProgressDialog();
				ShowUtils.showToast(msg);
			}
		});
	}

	/* 存储预约的医生信息，最多保留20个 */
	private void saveDoctor() {
		YuYueInfo yuyue = YuYueData.getYuYueInfo();
		MyConstantDoctor myDoctor = new MyConstantDoctor();
		myDoctor.setXm(yuyue.getDoctorName());
		// Appending "" turns the doctor id into the String the setter takes.
		myDoctor.setYsyhid(yuyue.getDoctorId()+"");
		myDoctor.setXzkmc(yuyue.getDepartmentName());

		List<MyConstantDoctor> listDoctor = viewModel.getMyDoctor();
		if(listDoctor.size()>=20) {
			viewModel.deleteMyDoctor(listDoctor.get(0));
			viewModel.insertMyDoctor(myDoctor);
		}else {
			viewModel.insertMyDoctor(myDoctor);
		}
	}

	private void showYuyueSuccessDialog() {
		new AlertDialog.Builder(YuYueConfirmActivity.this)
		 .setTitle("您已预约成功!")
		 .setIcon(android.R.drawable.ic_menu_myplaces)
		 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the button finishes this screen; dismissing the dialog another way leaves
				// the user on it.
				finish();
				startCOActivity(MainActivity.class);
			}
		 }).show();
	}

    private int isOpenNoSenseSign = 0;   // 0 未开通，  1 已开通
	private int isHasFace = 0;
	/**
	 * The message depends on isOpenNoSenseSign: 0 asks to turn the feature on, and any other value
	 * asks to collect face data for the card holder.
	 */
	private void showIfOpenNoSenseSignDialog() {
		String patientName = UserData.getCardInfo().getUserName() ;

		String content;
		if(isOpenNoSenseSign == 0) {
			content = "无感就医系统可以帮您自动完成签到、就诊提醒等诸多便民服务，"
					+ "需要现在帮您开通吗？（注意：将为"+ patientName +"开启该功能）";
		}
		else {
			content = "无感就医系统可以帮您自动完成签到、就诊提醒等诸多便民服务，"
					+ "需要采集您的人脸信息，是否继续？（注意：将对"+ patientName +"进行人脸采集）";
		}

		new MaterialDialog.Builder(this)
				.iconRes(android.R.drawable.ic_menu_myplaces)
				.title("您已预约成功！")
				.canceledOnTouchOutside(false)
				.content(content)
				.positiveText("确定")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						if(isOpenNoSenseSign == 0) {
							// Set to 1 before the call because setNoSenseSign sends the current
							// value of isOpenNoSenseSign; that request therefore asks to turn the
							// feature on.
							isOpenNoSenseSign = 1;
							setNoSenseSign(UserData.getCardInfo().getIdcard());
						}

						else if(isOpenNoSenseSign == 1 && isHasFace == 0) {
							String username = UserData.getCardInfo().getUserName();
							String IDcard = UserData.getCardInfo().getIdcard();
							String phonenumber = UserData.getCardInfo().getCardTel();
							// Uri.encode escapes the name, ID card and phone so characters such as
							// spaces or & cannot break the query string.
							startCOActivity(WebViewActivity.class, "WEB_URL", "https://203.0.113.10:8080/facePatient/index.html#/index" + "?name=" + Uri.encode(username)
							+ "&idcard=" + Uri.encode(IDcard) + "&mobile=" + Uri.encode(phonenumber));
						}
					}
				})
				.negativeText("取消")
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						dialog.dismiss();
						finish();
						startCOActivity(MainActivity.class);
					}
				})
				.theme(Theme.LIGHT)
				.show();
	}

	private void getYourFaceUrl() {
		// On success only the progress dialog is hidden; the ResBIRealUrl result is not read here.
		viewModel.getYourFaceUrl("").observe(
				YuYueConfirmActivity.this, new BaseObserver<ResBIRealUrl>() {
					@Override
					public void onLoading() {
						showProgressDialog();
					}

					@Override
					public void onSuccess(ResBIRealUrl result) {
						hideProgressDialog();
					}

					@Override
					public void onError(String msg) {
						hideProgressDialog();
						ShowUtils.showToast(msg);
					}
				});
	}

	/*
        已开通无感就医时存在两种情况：
        1、已经开通无感就医但没有人脸信息的情况：弹出问询对话框
        2、已经开通无感就医且有人脸信息的情况：没有问询对话框，只提示用户预约成功
    */
	private void getFaceInfoByIdCard(String idcard) {
		viewModel.getFaceInfoByIdCard(idcard).observe(
				YuYueConfirmActivity.this, new BaseObserver<NoSenseSignReturn>() {
					@Override
					public void onLoading() {
						showProgressDialog();
					}

					@Override
					public void onSuccess(NoSenseSignReturn result) {
						hideProgressDialog();

						// Both fields keep these server values for the dialog buttons and
						// setNoSenseSign that follow.
						isOpenNoSenseSign = result.getIsUnconscious();
						isHasFace = result.getIsFaceInfo();

						if(isOpenNoSenseSign == 0) {
							showIfOpenNoSenseSignDialog();
						}

						else if(isOpenNoSenseSign == 1) {
							if(isHasFace == 0)
								showIfOpenNoSenseSignDialog();
							else
								showYuyueSuccessDialog();
						}
						else {
							// Any isUnconscious value other than 0 or 1 is treated as nothing to
							// ask and shows the plain success dialog.
							showYuyueSuccessDialog();
						}
					}

					@Override
					public void onError(String msg) {
						hideProgressDialog();
						ShowUtils.showToast(msg);
					}
				});
	}

	/**
	 * Result code -1 shows the server message and leaves the user here. Code 0 opens the face page
	 * when isHasFace is 0 and otherwise goes to MainActivity, and any other code goes to
	 * MainActivity as well.
	 */
	private void setNoSenseSign(String idcard) {
		viewModel.setNoSenseSign(idcard, isOpenNoSenseSign).observe(
				YuYueConfirmActivity.this, new BaseObserver<ReturnResult>() {
					@Override
					public void onLoading() {
						showProgressDialog();
					}

					@Override
					public void onSuccess(ReturnResult result) {
						hideProgressDialog();

						if(result.getResultCode() == -1) {
							ShowUtils.showToast(result.getResultMsg());
						}
						else {
							if(result.getResultCode() == 0) {
								if(isHasFace == 0) {
									String username = UserData.getCardInfo().getUserName();
									String IDcard = UserData.getCardInfo().getIdcard();
									String phonenumber = UserData.getCardInfo().getCardTel();
									startCOActivity(WebViewActivity.class, "WEB_URL","https://203.0.113.10:8080/facePatient/index.html#/index" + "?name=" + Uri.encode(username)
											+ "&idcard=" + Uri.encode(IDcard) + "&mobile=" + Uri.encode(phonenumber));
								}
								else{
									finish();
									startCOActivity(MainActivity.class);
								}
							}

							else {
								finish();
								startCOActivity(MainActivity.class);
							}
						}
					}

					@Override
					public void onError(String msg) {
						hideProgressDialog();
						ShowUtils.showToast(msg);
					}
				});
	}

}
