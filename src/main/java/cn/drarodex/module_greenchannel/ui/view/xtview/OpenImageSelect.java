/*
 * Lets the user add a photo to an image field or preview the photos already attached, and uploads
 * each new image. When a value exists, show offers Preview and Add image; otherwise it goes
 * straight to getCameraPermission. getCameraPermission starts the Matisse picker once permission
 * is granted and listens once on RxBus for the next EventUri. The uri from that event is copied to
 * a file, compressed with Luban in dealWithImg, and uploaded by uploadPic through the view model.
 * On success, the returned URL is appended to the semicolon-separated value passed to
 * OnFinishClick.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseFragment;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.publics.RxAsyncTask;
import cn.drarodex.core.utils.FileUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.AppContants;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;
import cn.drarodex.module_greenchannel.domain.UploadAttachmentResult;
import cn.drarodex.module_greenchannel.domain.event.EventUri;
import cn.drarodex.module_greenchannel.ui.activity.xt.CTPhotoActivity;
import cn.drarodex.module_greenchannel.ui.activity.xt.XtzxViewMode;
import cn.drarodex.module_greenchannel.utils.MyBiz;
import cn.drarodex.module_hub.utils.view.GlideEngine;

import com.baoyz.actionsheet.ActionSheet;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OpenImageSelect implements IInputView{
    private static final String TAG = "OpenImageSelect";
    private Context mContext;
    private OnFinishClick mCallBack;
    private FragmentManager fragmentManager;

    private BaseFragment mCurrentFragment;
    private XtzxViewMode mViewModel;
    private String mItemCode;
    /**
     * Semicolon-separated list of the image URLs already attached; empty means none yet.
     */
    private String mItemValue;
    private OnCompressListener mCompressListener;
    /**
     * Static, so all instances share it: each new subscription first cancels the one any instance
     * left behind, which keeps at most one EventUri listener alive.
     */
    private static Disposable disposable;
    private PatientBaseInfo mpbi;

    public OpenImageSelect(Context context, BaseFragment fragment,
                           XtzxViewMode vm, String itemCode, String itemValue, FragmentManager fm, PatientBaseInfo pbi) {
        mContext = context;
        mCurrentFragment = fragment;
        mViewModel = vm;
        mItemCode = itemCode;
        mItemValue = itemValue;
        fragmentManager = fm;
        mpbi = pbi;
    }


    @Override
    public void setOnFinishClick(OnFinishClick callback) {
        mCallBack = callback;
    }

    @Override
    public void show() {
        if(StringUtils.isNotEmpty(mItemValue)){
            // The action sheet takes its look from the activity theme, so the theme is set on the
            // hosting activity before the sheet is built.
            mCurrentFragment.getActivity().setTheme(R.style.ActionSheetStyleiOS7);
            ActionSheet.createBuilder(mContext, fragmentManager)
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("预览", "添加图片")
                    .setCancelableOnTouchOutside(true)
                    .setListener(new ActionSheet.ActionSheetListener() {
                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    // Index 0 is the first of the other buttons, Preview, which opens the photo
                    // viewer on the full URL list starting at the first image.
                    if(index == 0){
                        if(StringUtils.isNotEmpty(mItemValue)){
                            String[] urls = mItemValue.split(";");
                            ArrayList<String> datas = new ArrayList<>();
                            datas.addAll(Arrays.asList(urls));
                            CTPhotoActivity.start(mContext, datas, 0, mpbi);
                        }
                        else {
                            LogUtils.e(TAG, "show mItemValue->error");
                        }
                    }
                    else {
                        if(StringUtils.isNotEmpty(mItemValue)){
                            String[] urls = mItemValue.split(";");
                            // Adding is allowed only while fewer than four URLs exist, so one
                            // upload brings the total to at most four: "u1;u2;u3" may add one
                            // more, while "u1;u2;u3;u4" gets the limit toast.
                            if(urls.length < 4){
                                getCameraPermission();
                            }else {
                                ShowUtils.showToast("超出最大上传数量");
                            }
                        }
                        else {
                            getCameraPermission();
                        }
                    }
                }
            }).show();
        }
        else {
            // With no image yet there is nothing to preview, so the sheet is skipped.
            getCameraPermission();
        }
    }

    private void getCameraPermission() {
        // Picking with capture needs both camera and storage-write permission, and the picker
        // starts only in onGranted.
        BaseActivity.requestPermissions(new String[]{Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        selectPhoto();
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        ShowUtils.showToast("未获取使用摄像头权限！");
                    }
                });
        // The subscription below is registered right after the request is made, whether or not
        // permission is later granted.
        if (disposable != null) {
            RxBus.getDefault().unregister(disposable);
        }
        // The handler unregisters itself on its first delivery, so each request handles only the
        // first image uri that arrives.
        disposable = RxBus.getDefault().register(EventUri.class, new Consumer<EventUri>() {
            @Override
            public void accept(EventUri eventUri) throws Exception {
                LogUtils.d(TAG, "eventUri.getUri() = " + eventUri.getUri() + "    " + "eventUri.getUri().getPath() = " + eventUri.getUri().getPath());
                RxBus.getDefault().unregister(disposable);
                // The content behind the uri is copied into a file named after the current time in
                // milliseconds with a .jpg suffix, and onResult continues with that file's path.
                new RxAsyncTask<Uri, Integer, String>(){

                    @Override
                    protected String call(Uri... uris) {
                        return getPathFromInputStreamUri(mContext
                                , eventUri.getUri(), System.currentTimeMillis() + ".jpg");
                    }

                    @Override
                    protected void onResult(String s) {
                        // A null or empty path means the copy did not happen, for example because
                        // the uri had no authority or could not be opened.
                        if(StringUtils.isStrEmpty(s)){
                            LogUtils.e(TAG, "onResult s error");
                            ShowUtils.showToast("无法获得图片");
                            return;
                        }
                        File file = new File(s);
                        if(file.exists()){
                            // Only a file that really exists is passed on to compression.
                            dealWithImg(file);
                        }else {
                            LogUtils.e(TAG, "file error");
                        }
                    }
                }.execute();
            }
        });
    }

    private void selectPhoto(){
        // Exactly one image is picked per round, and the result goes to the fragment with request
        // code CHOOSE_PICTURE. The capture authority has to match the FileProvider declared for the
        // app.
        Matisse.from(mCurrentFragment)
                .choose(MimeType.ofImage())
                .countable(true)  //有序选择图片 123456...
                .capture(true)
                .captureStrategy(new CaptureStrategy(false
                        , "cn.drarodex.masses.fileprovider"))
                .maxSelectable(1)  // 最大选择数量为1
                .gridExpectedSize(mContext.getResources().getDimensionPixelSize(R.dimen.m_gc_expected_size))  //图片显示表格的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 图像选择和预览活动所需的方向
                .thumbnailScale(0.85f)  //缩放比例
                .imageEngine(new GlideEngine())   // 加载器
                .forResult(AppContants.CHOOSE_PICTURE);  // 识别请求的代码
    }

    private void dealWithImg(File file){
        // Luban leaves files under about 600 KB uncompressed, the filter keeps GIF paths out of
        // compression, and output goes to a will-delete directory.
        Luban.with(mContext)
                .load(file) // 图像路径
                .ignoreBy(600)
                .setTargetDir(FileUtils.getWillDeleteDir("/Luban/image")) //要保存图像的文件路径
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        // The progress dialog shown here is hidden again in both onSuccess and
                        // onError.
                        mCurrentFragment.showProgressDialog("图片处理中.....");
                    }

                    @Override
                    public void onSuccess(File file) {
                        mCurrentFragment.hideProgressDialog();
                        uploadPic(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCurrentFragment.hideProgressDialog();
                        ShowUtils.showToast("图片处理失败：" + e.getMessage());
                    }
                }).launch();
    }

    private void uploadPic(File file){
        // Stops here if the compressor hands back nothing or a file no longer on disk.
        if(file == null || !file.exists()){
            ShowUtils.showToast("无法获得图片");
            return;
        }

        Map<String, RequestBody> map = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The key ends up inside the multipart name, and its embedded quotes split it into the
        // name file and the filename xdt.jpg, so every upload carries the same file name.
        map.put("file\"; filename=\"xdt.jpg", body);
        // The live patient must already hold a value, because both rzid and the disease code are
        // read from it without a null check.
        map.put("rzid", RequestBody.create(null, mViewModel.getLivePatient().getValue().getRzid() + ""));
        // disease_code carries the value that MyBiz.getDieaseNameByCode maps from the patient's
        // disease code.
        map.put("disease_code", RequestBody.create(null, MyBiz.getDieaseNameByCode(mViewModel.getLivePatient().getValue().getDiseaseCode())));
        map.put("item_code", RequestBody.create(null, "D05"));
        map.put("attach_type", RequestBody.create(null,"1"));

        mViewModel.uPdateFisrtXDTImg(map).observe(mCurrentFragment, new BaseObserver<UploadAttachmentResult>() {
            @Override
            public void onLoading() {
                mCurrentFragment.showProgressDialog("上传图片中...");
            }

            @Override
            public void onSuccess(UploadAttachmentResult uar) {
                mCurrentFragment.hideProgressDialog();
                // Only a RESULT_OK state reports back; any other state just closes the progress
                // dialog.
                if(uar.getState() == AppContants.RESULT_OK){
                    // Only the first returned URL is used and appended to the existing list:
                    // "u1;u2" plus "u3" gives "u1;u2;u3", and with no previous value the URL alone
                    // is reported.
                    String value = uar.getLstImgUrl().get(0);
                    String ipv = value;
                    if(StringUtils.isNotEmpty(mItemValue)){
                        ipv = mItemValue + ";" + value;
                    }
                    // The compressed copy is removed once it is uploaded, and also on error below.
                    file.delete();
                    mCallBack.onFinish(new IputView(mItemCode, ipv));
                }
            }

            @Override
            public void onError(String msg) {
                mCurrentFragment.hideProgressDialog();
                file.delete();
                ShowUtils.showToast(msg);
            }
        });
    }

    private String getPath() {
        // Returns the same external-storage path whether or not mkdir created the directory, since
        // mkdir also returns false when the directory already exists.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image";
        File file = new File(path);
        if (file.mkdir()) {
            return path;
        }
        return path;
    }

    // Copies the content behind the uri into a temporary file and returns its path
    public static String getPathFromInputStreamUri(Context context, Uri uri, String filename) {
        InputStream input = null;
        String filePath = null;

        // A uri without an authority is not read, and null is returned.
        if (uri.getAuthority() != null) {
            try {
                input = context.getContentResolver().openInputStream(uri); // context needed
                File photoFile = createTemporalFileFrom(context, input, filename);
                filePath = photoFile.getPath();

            } catch (Exception e) {
            } finally {
                // Any failure while opening or copying is swallowed and leaves filePath null;
                // close is still attempted even when opening failed, and its exception is ignored
                // as well.
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
        }
        return filePath;
    }

    private static File createTemporalFileFrom(Context context, InputStream inputStream, String filename) throws IOException {
        File targetFile = null;

        OutputStream outputStream;
        // A null stream writes nothing, and the method then returns null.
        if (inputStream != null) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8 * 1024];
            targetFile = new File(FileUtils.getWillDeleteDir("/greenChannel"), filename);
            // A file with the same name is replaced rather than appended to.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            outputStream = new FileOutputStream(targetFile);

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();

            // A failure to close after the flush only prints the stack trace, and the file is
            // still returned.
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return targetFile;
    }


}
