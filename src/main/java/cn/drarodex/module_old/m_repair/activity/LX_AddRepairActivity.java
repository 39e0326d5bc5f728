/*
 * Lets a user fill in and submit a new repair request: pick a service type loaded through
 * RepairViewModel, enter an address and description, toggle urgency, choose a wanted time, and
 * attach picked images and recorded voice clips. Submitting a request with neither images nor
 * recordings calls a plain request; otherwise a background task compresses the images into
 * imageFiles, and its completion builds a multipart map that also carries every recording. The
 * service code and the wanted time are read from the tags of their buttons, which only the picker
 * dialogs set. listImagePath and listRecords back the grid and list adapters, so each change to
 * them is followed by notifyDataSetChanged.
 */
package cn.drarodex.module_old.m_repair.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.BaseObserver;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.ImageUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.core.views.GridViewForScrollView;
import cn.drarodex.core.views.ListViewForScrollView;
import cn.drarodex.module_hub.UserData;
import cn.drarodex.module_hub.activity.PhotoActivity;
import cn.drarodex.module_hub.utils.view.GlideEngine;
import cn.drarodex.module_old.R;
import cn.drarodex.module_old.base.DateUtils;
import cn.drarodex.module_old.base.ViewUtil;
import cn.drarodex.module_old.m_repair.adapter.RecordAdapter;
import cn.drarodex.module_old.m_repair.adapter.RepairAdapter;
import cn.drarodex.module_old.m_repair.adapter.RepairServerItemAdapter;
import cn.drarodex.module_old.m_repair.domain.RecordFile;
import cn.drarodex.module_old.m_repair.domain.RepairItem;
import cn.drarodex.module_hub.domain.ReturnResult;
import cn.drarodex.core.utils.FileUtils;
import cn.drarodex.module_old.m_repair.view.voiceView.AudioRecorderButton;
import cn.drarodex.module_old.m_repair.view.voiceView.MediaManager;
import cn.drarodex.module_old.m_repair.viewmodel.RepairViewModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen logic is split across BaseActivity hooks: initViews binds views and adapters, and
 * initEvents wires every click, recording and submit handler.
 */
public class LX_AddRepairActivity extends BaseActivity {

    private Button btnRepairType;
    private EditText edtAddress;
    private EditText edtRepairDes;
    private LinearLayout llCheck;
    private ImageView imgIsUrgent;
    private Button btnWantTime;
    private AudioRecorderButton mAudioRecorderButton;
    private GridViewForScrollView gvImage;
    private ListViewForScrollView lvRecorders;
    private Button btnAddImage;
    /**
     * Holds the animated icon of the recording row that is currently playing, so the next tap can
     * reset it to the static frame.
     */
    private View animView;

    private RepairAdapter imageAdapter;
    private RecordAdapter recordAdapter;

    /**
     * Empty until a submit with attachments returns a RET_CODE of ten or more characters; it is
     * then sent back as the TASKID part on the next attachment submit.
     */
    private String TASKID;
    private final String LEVEL_1 = "1";
    private final String LEVEL_2 = "2";
    /**
     * Toggled by llCheck and sent as "1" when true and "2" when false, in both submit paths.
     */
    private boolean isUrgent;

    /**
     * Original paths of the picked images, shared by the grid adapter, the photo viewer and the
     * compression task.
     */
    private ArrayList<String> listImagePath = new ArrayList<>();

    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_SCANNING = 2;
    /**
     * Recordings in the order they finished; they back the recordings list, and an empty list
     * makes the description field mandatory.
     */
    private ArrayList<RecordFile> listRecords = new ArrayList<>();
    private Button btnSubmit;

    /**
     * Keyed as "w:<width>h:<height>fileName:<name>"; for example a 800x600 compressed file named
     * a.jpg gives "w:800h:600fileName:a.jpg", which becomes the uploaded filename.
     */
    private Map<String, File> imageFiles = new HashMap<>();
    /**
     * Keyed by bare file name, so two recordings that share a name would keep only one entry.
     */
    private Map<String, File> voiceFiles = new HashMap<>();

    /**
     * Labels shown by the wanted-time dialog in this order; the last one opens the exact-time
     * picker instead of setting a relative date.
     */
    private String[] wantTime = new String[]{"尽快维修", "今天", "明天", "后天", "本周", "精确时间"};


    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested each time the add-image button is tapped; the picker only opens once both are
     * granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Obtained in initViews and used for the service-type list and both submit calls.
     */
    private RepairViewModel viewModel;

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.m_old_lx_add_repair_activity);
        setTitleName("新增报修单");

        btnRepairType = findViewById(R.id.btnRepairType);
        edtAddress = findViewById(R.id.edtAddress);
        edtRepairDes = findViewById(R.id.edtRepairDes);
        llCheck = findViewById(R.id.llCheck);
        imgIsUrgent = findViewById(R.id.imgIsUrgent);
        btnWantTime = findViewById(R.id.btnWantTime);
        gvImage = findViewById(R.id.gvRepair);
        lvRecorders = findViewById(R.id.lvRecorders);
        mAudioRecorderButton = findViewById(R.id.btnRecorder);
        btnAddImage = findViewById(R.id.btnAddImage);
        // Both adapters wrap the activity's own lists, so edits to those lists show after
        // notifyDataSetChanged without handing over new data.
        imageAdapter = new RepairAdapter(listImagePath);
        gvImage.setAdapter(imageAdapter);
        recordAdapter = new RecordAdapter(listRecords, LX_AddRepairActivity.this);
        lvRecorders.setAdapter(recordAdapter);


        // Requested up front because the record button needs RECORD_AUDIO and the file pickers
        // need storage access.
        final String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
        BaseActivity.requestPermissions(perms, new IPermissionListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // On denial the same three permissions are asked again through EasyPermissions
                // with a rationale text and request code 0.
                EasyPermissions.requestPermissions(LX_AddRepairActivity.this, "语音必要的权限", 0, perms);

            }
        });

        // Must run before any click handler, since getRepairItems and both submit paths use
        // viewModel.
        viewModel = findViewModel(RepairViewModel.class);

    }

    @Override
    protected void initEvents() {
        setToolbarRight("完成", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Address is always required; the description may be empty only when at least one
                // recording exists, so an empty description with one clip still passes.
                if (ViewUtil.isStrEmpty(edtAddress.getText().toString().trim())
                        || (ViewUtil.isStrEmpty(edtRepairDes.getText().toString().trim()) && (listRecords == null || listRecords != null && listRecords.size() == 0))) {
                    ShowUtils.showToast("请正确填写位置信息和描述信息！");
                } else {
                    showProgressDialog();
                    // With no images and no recordings the plain request is sent; any attachment,
                    // even a lone recording, goes through the compression task and the multipart
                    // path.
                    if ((listImagePath == null || listImagePath != null && listImagePath.size() == 0) &&
                            (listRecords == null || listRecords != null && listRecords.size() == 0)) {
                        addDataNoAttach();
                    } else {
                        // The whole list is passed as the single varargs element, which
                        // doInBackground reads as arrayLists[0].
                        new ImageCompressAsyncTask(LX_AddRepairActivity.this).execute(listImagePath);
                    }

                }
            }
        });
        // Replaces the toolbar back action with a confirmation dialog, matching the hardware back
        // key handling in onKeyDown.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(LX_AddRepairActivity.this)
                        .content("该报修尚未结束，你确定要离开吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .theme(Theme.LIGHT)
                        .cancelable(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                finish();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();

            }
        });
        btnRepairType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRepairItems();
            }
        });

        llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is switched on every tap so the checkbox image always mirrors isUrgent.
                isUrgent = !isUrgent;
                if (isUrgent) {

                    imgIsUrgent.setImageResource(R.drawable.m_old_btn_checkbox_press);
                } else {
                    imgIsUrgent.setImageResource(R.drawable.m_old_btn_checkbox_normal);
                }
            }
        });

        btnWantTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseWantTime();
            }
        });

        mAudioRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                // The length in seconds and the file path are kept together so the list row can
                // show the length and playback can find the file.
                RecordFile recordFile = new RecordFile(seconds, filePath);
                listRecords.add(recordFile);
                recordAdapter.notifyDataSetChanged();
                // Scrolls to the newest row, which is always last because clips are appended.
                lvRecorders.setSelection(listRecords.size() - 1);

            }
        });

        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage is checked on every tap; Matisse then lets the user pick or capture up
                // to 3 images per session, and each session's result is appended to the earlier
                // ones.
                BaseActivity.requestPermissions(PERMISSIONS_STORAGE, new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        // 进入Matisse图片选择页面
                        Matisse.from(LX_AddRepairActivity.this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .capture(true)//启用相机
                                .maxSelectable(3)
                                .captureStrategy(new CaptureStrategy(true, "cn.drarodex.masses.fileprovider"))
                                .gridExpectedSize(
                                        ToolUtils.dp2px(LX_AddRepairActivity.this, 120))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .forResult(REQUEST_IMAGE);
                    }

                    // On denial only a toast is shown and the picker is not opened.
                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ShowUtils.showToast("请同意软件的权限，才能继续提供服务!");
                    }

                });


            }
        });

        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The viewer receives the whole path list and the tapped index, so it can page
                // through all picked images.
                PhotoActivity.start(view.getContext(), listImagePath, position);
            }
        });

        gvImage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                String[] options = new String[]{"删除"};
                // The one-item option list is hosted in a bare AlertDialog sized to 150 by 45 dp
                // once it is shown.
                ListView listView = (ListView) ViewUtil.buildView(R.layout.m_old_lx_listview);
                listView.setAdapter(new ArrayAdapter<String>(LX_AddRepairActivity.this,
                        R.layout.m_old_dialog_row, options));
                // The dialog must be shown before getWindow().setLayout and setContentView, which
                // size and fill the created window.
                final AlertDialog ad = new AlertDialog.Builder(LX_AddRepairActivity.this, R.style.dialog).create();
                ad.show();
                ad.getWindow().setLayout(ToolUtils.dp2px(LX_AddRepairActivity.this, 150),
                        ToolUtils.dp2px(LX_AddRepairActivity.this, 45));
                ad.setContentView(listView);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int optionPosition, long id) {//删除的操作
                        TextView t = view.findViewById(R.id.TextView);
                        String option = t.getText().toString();
                        if (option.equals("删除")) {
                            // This removes at the grid position captured from the long press.
                            // optionPosition is ignored because the menu has a single row.
                            listImagePath.remove(position);
                            imageAdapter.notifyDataSetChanged();
                        }
                        ad.dismiss();
                    }

                });
                return true;
            }
        });

        lvRecorders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resets the previously tapped row to its static frame before any other row is
                // handled.
                if (animView != null) {
                    animView.setBackgroundResource(R.drawable.m_old_v_anim3);
                    animView = null;
                }
                // The row index matches listRecords because the adapter wraps that same list.
                RecordFile recordFile = listRecords.get(position);
                animView = view.findViewById(R.id.recorder_anim);
                if (recordFile != null) {
                    // When nothing is playing the tapped clip starts with a frame animation; when
                    // something is playing, the tap only stops it and does not start the tapped
                    // clip.
                    if (!MediaManager.isPlaying()) {
                        animView.setBackgroundResource(R.drawable.m_old_play_anim);
                        AnimationDrawable animation = (AnimationDrawable) animView
                                .getBackground();
                        animation.start();
                        MediaManager.playSound(recordFile.getFilePath(), new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                animView.setBackgroundResource(R.drawable.m_old_v_anim3);
                            }
                        });
                    } else {
                        // Releasing the player stops playback, so the completion callback that
                        // would reset the icon is not relied on here.
                        animView.setBackgroundResource(R.drawable.m_old_v_anim3);
                        MediaManager.release();
                    }

                }
            }
        });
        lvRecorders.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Same delete menu as the image grid, applied to the recording at the long-pressed
                // position.
                String[] options = new String[]{"删除"};
                ListView listView = (ListView) ViewUtil.buildView(R.layout.m_old_lx_listview);
                listView.setAdapter(new ArrayAdapter<String>(LX_AddRepairActivity.this,
                        R.layout.m_old_dialog_row, options));
                final AlertDialog ad = new AlertDialog.Builder(LX_AddRepairActivity.this, R.style.dialog).create();
                ad.show();
                ad.getWindow().setLayout(ToolUtils.dp2px(LX_AddRepairActivity.this, 150),
                        ToolUtils.dp2px(LX_AddRepairActivity.this, 45));
                ad.setContentView(listView);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int optionPosition, long id) {//删除的操作
                        TextView t = view.findViewById(R.id.TextView);
                        String option = t.getText().toString();
                        if (option.equals("删除")) {
                            // Only the list entry is removed; the audio file stays where the
                            // recorder wrote it.
                            listRecords.remove(position);
                            recordAdapter.notifyDataSetChanged();
                        }
                        ad.dismiss();
                    }

                });
                return true;
            }
        });

    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir 将要删除的文件目录
     */
    private void deleteSmallImages(File dir) {
        // A missing path ends the recursion at once, so calling this on an absent directory does
        // nothing.
        if (!dir.exists()) {
            return;
        }
        // Plain files are the base case; directories fall through to have their children deleted
        // first.
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            deleteSmallImages(file);
        }
        // The directory itself is deleted last, after its children, because a non-empty directory
        // cannot be deleted.
        dir.delete();

    }

    private void deleteVoice() {
        // Nothing to delete when there are no recordings.
        if (listRecords == null || listRecords != null && listRecords.size() == 0) {
            return;
        }
        // Deletes the audio file behind each recording, skipping paths that no longer exist or are
        // directories.
        for (RecordFile recordFile : listRecords) {
            File file = new File(recordFile.getFilePath());
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return a result other than RESULT_OK and leave the lists untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                List<String> paths = Matisse.obtainPathResult(data);
                // Paths are appended, so images from earlier picks stay in the grid.
                listImagePath.addAll(paths);
                File image = null;
                for (int i = 0; i < paths.size(); i++) {
                    // Each picked image is compressed to a separate file whose path is returned;
                    // that file is what goes into imageFiles.
                    String smallImage = ImageUtils.ImageBig2Small(paths.get(i), this);
                    image = new File(smallImage);

                    //BitmapFactory:从各种不同的资源创建一个Bitmap对象，能够从文件、流和字节数组创建Bitmap对象
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight
                    // and allocates no bitmap; here the bounds come from the original picked file.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(paths.get(i), options);
                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;
                    String name = image.getName();
                    // Same key format as the compression task, which clears and refills this map
                    // before upload.
                    imageFiles.put("w:" + imageWidth + "h:" + imageHeight + "fileName:" + name, image);

                }
                imageAdapter.notifyDataSetChanged();
            }
        }

    }

    private void chooseWantTime() {
        // Each row shows one label from getWantTime, bound by the "name" key to tv_project_name.
        ListView listView = (ListView) ViewUtil.buildView(R.layout.m_old_lx_listview);
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, getWantTime(),
                R.layout.m_old_lx_list_project_b_row, new String[]{"name"}, new int[]{R.id.tv_project_name});
        listView.setAdapter(simpleAdapter);

        // Kept final so the row click handler can dismiss the same dialog.
        final AlertDialog ad = new AlertDialog.Builder(this)
                .setView(listView)
                .show();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tvProjectName = view.findViewById(R.id.tv_project_name);
                String tagName = tvProjectName.getText().toString();
                // The exact-time choice leaves the button unchanged here; the picker's callback
                // sets both text and tag later.
                if (tagName.equals("精确时间")) {
                    pickExactTime();
                } else {
                    // The visible text is the label, while the tag receives the date value that is
                    // submitted.
                    btnWantTime.setText(tagName);
                    if (tagName.equals("尽快维修")) {
                        // The first option tags the current date-time, the same value used when
                        // the tag string is empty at submit.
                        btnWantTime.setTag(DateUtils.getDateTime());
                    } else if (tagName.equals("今天")) {
                        btnWantTime.setTag(DateUtils.getTaday());
                    } else if (tagName.equals("明天")) {
                        btnWantTime.setTag(DateUtils.getTomorrow());
                    } else if (tagName.equals("后天")) {
                        btnWantTime.setTag(DateUtils.getTheDayAfterTomorrow());
                    } else if (tagName.equals("本周")) {
                        btnWantTime.setTag(DateUtils.getThisWeek());
                    }
                }

                ad.dismiss();
            }
        });
    }

    private void pickExactTime() {

        // The picker offers month, day, hour and minute; the chosen time is formatted as
        // "yyyy-MM-dd HH:mm".
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setTitleStringId("选择时间")
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setThemeColor(BaseUtils.getResColor(R.color.m_old_app_base_color))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The exact-time picker sets both the button text and the tag that is
                        // submitted.
                        btnWantTime.setText(DateUtils.getDateToString(millseconds, "yyyy-MM-dd HH:mm"));
                        btnWantTime.setTag(DateUtils.getDateToString(millseconds, "yyyy-MM-dd HH:mm"));
                    }
                })
                .build();
        // The tag string identifies this dialog fragment in the support fragment manager.
        dialog.show(getSupportFragmentManager(), "month_day_hour_minute");
    }


    /**
     * Each label is wrapped in a map under "name", which is the key bound to tv_project_name in
     * chooseWantTime. The list order follows wantTime.
     */
    protected ArrayList<HashMap<String, String>> getWantTime() {
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < wantTime.length; i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("name", wantTime[i]);
            data.add(item);
        }

        return data;
    }

    private List<RepairItem> listRepairItem = new ArrayList<>();

    /**
     * Each tap asks the view model again, observes the result with this activity as lifecycle
     * owner and opens the picker only after a successful load.
     */
    private void getRepairItems() {
        viewModel.getRepairItems().observe(this, new BaseObserver<List<RepairItem>>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(List<RepairItem> repairItems) {
                // A null or empty result shows a toast and keeps the previous cached list and
                // selection.
                if (!ViewUtil.isNotEmpty(repairItems) || repairItems.size() == 0) {
                    ShowUtils.showToast("获取不到服务项");
                    return;
                }
                // The cache is replaced, not merged, so repeated loads do not duplicate rows in
                // the picker.
                listRepairItem.clear();
                listRepairItem.addAll(repairItems);
                // The picker reads listRepairItem, so it must be built after the cache is
                // refilled.
                initRepairtItmeSelect();
            }

            @Override
            public void onError(String errMsg) {
                ShowUtils.showToast(errMsg);
            }
        });
    }

    /**
     * Builds the service-type dialog over the cached listRepairItem; its row positions map
     * straight into that list.
     */
    private void initRepairtItmeSelect() {

        ListView listView = (ListView) ViewUtil.buildView(R.layout.m_old_lx_listview);
        RepairServerItemAdapter adapter = new RepairServerItemAdapter(listRepairItem);
        listView.setAdapter(adapter);


        final AlertDialog ad = new AlertDialog.Builder(this)
                .setView(listView)
                .show();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row position indexes listRepairItem because the adapter was built on that
                // list.
                RepairItem repairItem = listRepairItem.get(position);
                if (ViewUtil.isNotEmpty(repairItem)) {
                    // The service name is shown on the button while the service code goes into the
                    // tag, and both submit paths send that tag as the service code.
                    btnRepairType.setText(repairItem.getFWMC());
                    btnRepairType.setTag(repairItem.getFWDM());
                }


                ad.dismiss();
            }
        });
    }

    private void addDataNoAttach() {
        // Arguments are employee code, service code, address, urgency code, wanted time and
        // description; an empty time tag falls back to the current date-time.
        viewModel.ApplyToRepairNoFile(
                "" + UserData.getStaff().getEmpCode(), btnRepairType.getTag().toString(),
                edtAddress.getText().toString(), isUrgent ? "1" : "2",
                ViewUtil.isStrEmpty(btnWantTime.getTag().toString()) ? DateUtils.getDateTime() : btnWantTime.getTag().toString(), edtRepairDes.getText().toString())
                .observe(this, new BaseObserver<ReturnResult>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(ReturnResult result) {
                        hideProgressDialog();
                        String code = result.getRET_CODE();
                        // RET_CODE "0" means success; this path only shows a toast and keeps the
                        // activity open.
                        if (code.equals("0")) {
                            ShowUtils.showToast("提交成功");
                        } else {
                            ShowUtils.showToast("失败：" + result.getRET_INFO());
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
     * Builds the multipart request from the current images and recordings, plus the text fields,
     * and submits it through ApplyToRepairHasFile2.
     */
    private void addDataWithAttach() {

        // The map is cleared and rebuilt from listImagePath here, so deleted or newly added images
        // are reflected in the upload.
        imageFiles.clear();


        // Every listed image is compressed again; the sizes below are read from the compressed
        // file, not the original.
        for (int i = 0; i < listImagePath.size(); i++) {
            String smallImage = ImageUtils.ImageBig2Small(listImagePath.get(i), this);
            File image = new File(smallImage);

            //BitmapFactory:从各种不同的资源创建一个Bitmap对象，能够从文件、流和字节数组创建Bitmap对象
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(smallImage, options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            String name = image.getName();
            imageFiles.put("w:" + imageWidth + "h:" + imageHeight + "fileName:" + name, image);

        }
        // Recordings are re-read from listRecords so deleted clips are not uploaded.
        voiceFiles.clear();
        for (int i = 0; i < listRecords.size(); i++) {
            File file = new File(listRecords.get(i).getFilePath());
            String name = file.getName();
            voiceFiles.put(name, file);
        }
        // Map keys become part names; file parts use a key that ends the name with file and adds a
        // filename, and the text fields use their plain names.
        Map<String, RequestBody> params = new HashMap<>();
        if (imageFiles.size() > 0) {// 遍历循环添加图片
            // Images are sent as image/jpeg, and the size-bearing key becomes the filename the
            // server receives.
            for (String filename : imageFiles.keySet()) {
                params.put("file\"; filename=\"" + filename, RequestBody.create(MediaType.parse("image/jpeg"), imageFiles.get(filename)));
            }
        }
        if (voiceFiles.size() > 0) {// 遍历循环添加语音
            for (String filename : voiceFiles.keySet()) {
                // Voice clips use the same part prefix as images but are typed audio/amr; distinct
                // file names keep their keys apart.
                params.put("file\"; filename=\"" + filename, RequestBody.create(MediaType.parse("audio/amr"), voiceFiles.get(filename)));
            }
        }

        // An empty TASKID is sent as an empty string, which is the state for the first attachment
        // submit.
        params.put("TASKID", RequestBody.create(null, ViewUtil.isStrEmpty(TASKID) ? "" : TASKID));
        params.put("RYKID", RequestBody.create(null, "" + UserData.getStaff().getEmpCode()));
        params.put("FWDM", RequestBody.create(null, btnRepairType.getTag().toString()));
        params.put("ADDR", RequestBody.create(null, edtAddress.getText().toString()));
        params.put("ISURGENT", RequestBody.create(null, isUrgent ? "1" : "2"));
        // Same fallback as the plain path: an empty wanted-time tag is replaced by the current
        // date-time.
        params.put("YQFWSJ", RequestBody.create(null, ViewUtil.isStrEmpty(btnWantTime.getTag().toString()) ? DateUtils.getDateTime() : btnWantTime.getTag().toString()));
        params.put("RWMS", RequestBody.create(null, edtRepairDes.getText().toString()));

        viewModel.ApplyToRepairHasFile2(params)
                .observe(this, new BaseObserver<ReturnResult>() {
                    @Override
                    public void onLoading() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(ReturnResult result) {
                        hideProgressDialog();
                        String code = result.getRET_CODE();
                        // On success the activity finishes, and both working directories are still
                        // cleared because finish() does not stop this method.
                        if (code.equals("0")) {
                            ShowUtils.showToast("提交成功");
                            finish();
                            deleteSmallImages(new File(ImageUtils.getImageDir(LX_AddRepairActivity.this)));
                            deleteSmallImages(new File(FileUtils.getRecorderDir()));
                        } else if (code.length() >= 10) {
                            TASKID = result.getRET_CODE();
                            ShowUtils.showToast(result.getRET_INFO());
                            // Only the type, time, urgency and text inputs are locked; images and
                            // recordings can still be changed before submitting again.
                            btnRepairType.setClickable(false);
                            btnWantTime.setClickable(false);
                            llCheck.setClickable(false);
                            edtAddress.setEnabled(false);
                            edtRepairDes.setEnabled(false);
                        } else {
                            ShowUtils.showToast("提交失败：" + result.getRET_INFO());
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
     * Inner, non-static class, so it writes the activity's imageFiles map and calls
     * addDataWithAttach on the same instance.
     */
    class ImageCompressAsyncTask extends AsyncTask<ArrayList<String>, Integer, Void> {

        Context mContext;

        public ImageCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected Void doInBackground(ArrayList<String>... arrayLists) {
            imageFiles.clear();
            // Only the first varargs element is read, matching the single list passed to execute.
            for (int i = 0; i < arrayLists[0].size(); i++) {
                String smallImage = ImageUtils.ImageBig2Small(arrayLists[0].get(i), mContext);
                File image = new File(smallImage);

                //BitmapFactory:从各种不同的资源创建一个Bitmap对象，能够从文件、流和字节数组创建Bitmap对象
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(smallImage, options);
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                String name = image.getName();
                imageFiles.put("w:" + imageWidth + "h:" + imageHeight + "fileName:" + name, image);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after compression, where it is safe to read views and start
            // the request.
            addDataWithAttach();
        }
    }

    /**
     * Pausing playback with the activity keeps clips from playing while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    /**
     * Releases the shared player so playback does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
    }


    /**
     * Shared by both buttons of the back-key dialog; only the positive button finishes, while the
     * negative one falls to default and the dialog just closes.
     */
    DialogInterface.OnClickListener finishListener = new DialogInterface.OnClickListener() {// 对话框事件处理
        @Override
        public void onClick(DialogInterface dialog, int which) {// 根据id判断点击的哪个button，执行相应操作
            // setButton registers as BUTTON_POSITIVE and setButton2 as BUTTON_NEGATIVE, which is
            // how the switch tells them apart.
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:// "确定"按钮关闭当前页面

                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Intercepts the hardware back key so leaving an unfinished request always asks first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog exitDialog = new AlertDialog.Builder(LX_AddRepairActivity.this, cn.drarodex.core.R.style.MyAlertDialogStyle).create();// 创建对话框
            exitDialog.setTitle("提示");// 设置对话框标题
            exitDialog.setMessage("该报修尚未结束，你确定要离开吗？");// 设置显示的内容
            exitDialog.setButton("确定", finishListener);// 添加确定按钮
            exitDialog.setButton2("取消", finishListener);// 添加取消按钮
            exitDialog.show();// 显示对话框
            // Returning true consumes the key, so the default back behaviour does not also close
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
