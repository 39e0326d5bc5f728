/*
 * Edits a list of stent entries in a MaterialDialog whose custom layout holds one row per entry.
 * Each row has two value fields, a content field and a delete button. build wires the add, confirm
 * and cancel buttons, then either fills rows from the stored value or adds one blank row when the
 * value is empty. On confirm, getvalue turns the rows into "value1 * value2 content;" per entry
 * and the string goes to OnFinishClick as value1; resolveValue reads the same format back into
 * rows.
 */
package cn.drarodex.module_greenchannel.ui.view.xtview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarodex.core.utils.BaseUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ShowUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.module_greenchannel.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import java.util.ArrayList;
import java.util.List;

public class StentTypeView implements IInputView {
    private Context mContext;
    private String mItemCode;
    private String titleName;
    private String value;
    private MaterialDialog dialog;
    private LinearLayout container;
    private Button mAddButton;
    private OnFinishClick mCallBack;
    private Button ok;
    private Button cancel;

 /**
  * Holds one row's fields; deleteView also uses the delete view as the key to find the row.
  */
 class ViewHolder{
     EditText editText1;
     EditText editText2;
     EditText editText3;
     TextView delete;
}

   /**
    * Both addView methods append to this list and to container together, and deleteView relies on
    * index i naming the same row in both.
    */
   private List<ViewHolder> viewHolderList = new ArrayList<>();


    public StentTypeView(Context context,String itemCode, String item_name,String value) {
     mContext = context;
     mItemCode = itemCode;
     this.titleName = item_name;
     this.value = value;

    }


    public void show(){
     build();
     dialog.show();
    }


    private void build(){

        dialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.m_gc_view_bracket_dialog, true)
                .title(titleName)
                .theme(Theme.LIGHT)
                .build();

        container = (LinearLayout)dialog.getCustomView().findViewById(R.id.container);
        mAddButton = (Button)dialog.getCustomView().findViewById(R.id.add);

        ok = (Button)dialog.getCustomView().findViewById(R.id.btnConfirm);
        cancel = (Button)dialog.getCustomView().findViewById(R.id.btnCancel);

        ok.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
          // Without a callback the confirm button does nothing, not even dismiss the dialog.
          if (mCallBack != null) {
           String value1 = getvalue();
           // An empty result covers both having no rows and having any row with a blank field.
           if (StringUtils.isStrEmpty(value1)){
            LogUtils.d("StentTypeView","value1 ->empty");
            ShowUtils.showToast("请输入完整内容");
            return;
           }

           dialog.dismiss();
           // The result goes into value1 of an IputView built with the no-argument constructor,
           // with the item code set separately.
           IputView view1 = new IputView();
           view1.setValue1(value1);
           view1.setItemCode(mItemCode);
           mCallBack.onFinish(view1);
          }
         }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
          dialog.dismiss();
         }
        });

        mAddButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
          addView();
         }
        });

        // A stored value has its rows rebuilt, while an empty one starts with a single blank row.
        if (StringUtils.isStrEmpty(value)) {
         addView();
        }else{
         resolveValue();
        }

    }

    /**
     * Appends one blank row, wiring its delete button to remove that same row.
     */
    private void addView(){
        View view = BaseUtils.getView(R.layout.m_gc_view_bracket_item);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.editText1 = (EditText)view.findViewById(R.id.et_value1);
        viewHolder.editText2 = (EditText)view.findViewById(R.id.et_value2);
        viewHolder.editText3 = (EditText)view.findViewById(R.id.et_content);
        viewHolder.delete = (TextView) view.findViewById(R.id.tv_delete);
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteView(view);
            }
        });

        container.addView(view);
        viewHolderList.add(viewHolder);
    }

    // Each entry is stored as "value1 * value2 content"; content may contain spaces
    private void resolveValue(){
    // For "3 * 18 LAD;4 * 20 RCA" this gives two entries; splitting each on spaces with limit 4
    // gives ["3","*","18","LAD"], so content may hold spaces and only parts 0, 2 and 3 fill the
    // row.
    String[] values = value.split(";");
    // The toast is reached only when the value is made of semicolons alone, since split then drops
    // every empty part and returns an empty array.
    if (values != null && values.length > 0) {
     for (int i = 0; i < values.length; i++) {
      String[] temp = values[i].split(" ", 4);
      // Entries with fewer than four space-separated parts are skipped without a message.
      if (temp.length >= 4) {
       addView(temp[0], temp[2], temp[3]);
      }
     }
    }else{
     ShowUtils.showToast("解析出错");
    }
    }

    /**
     * Same as addView() but pre-fills the three fields with parsed values.
     */
    private void addView(String value1,String value2,String content){
     View view = BaseUtils.getView(R.layout.m_gc_view_bracket_item);

     ViewHolder viewHolder = new ViewHolder();
     viewHolder.editText1 = (EditText)view.findViewById(R.id.et_value1);
     viewHolder.editText2 = (EditText)view.findViewById(R.id.et_value2);
     viewHolder.editText3 = (EditText)view.findViewById(R.id.et_content);
     viewHolder.editText1.setText(value1);
     viewHolder.editText2.setText(value2);
     viewHolder.editText3.setText(content);
     viewHolder.delete = (TextView) view.findViewById(R.id.tv_delete);
     viewHolder.delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
       deleteView(view);
      }
     });

     container.addView(view);
     viewHolderList.add(viewHolder);

    }

    private String getvalue(){
     StringBuffer stringBuffer = new StringBuffer();

     for (ViewHolder vh: viewHolderList) {
      String value1 = vh.editText1.getText().toString();
      String value2 = vh.editText2.getText().toString();
      // Semicolons in the content become commas so they cannot break the entry separator that
      // resolveValue splits on; only the content is trimmed.
      String value3 = vh.editText3.getText().toString().trim().replace(";",",");
      // A row of 3, 18 and LAD appends "3 * 18 LAD;", and the trailing semicolon stays on the
      // final result.
      stringBuffer.append(value1 + " * " + value2 + " " + value3 + ";");

      // Any blank field returns "" even after earlier rows were appended, so a partial list is
      // never returned.
      if (StringUtils.isStrEmpty(value1)||StringUtils.isStrEmpty(value2)||
              StringUtils.isStrEmpty(value3)){
       return "";
      }
      LogUtils.d("StentTypeView","value = " + stringBuffer.toString());
     }
     return stringBuffer.toString();
    }

    private void deleteView(View view){
     int position = -1;
     // Finds the row whose delete view is the clicked one by identity, then removes that index
     // from both the container and the list.
     for (int i = 0;i< viewHolderList.size();i++){
      if (viewHolderList.get(i).delete == view){
       position = i;
       break;
      }
     }

     if (position >= 0) {
      container.removeViewAt(position);
      viewHolderList.remove(position);
     }
    }

    @Override
    public void setOnFinishClick(OnFinishClick callback){
     mCallBack = callback;
    }

}
