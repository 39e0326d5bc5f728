/*
 * Fills an item_search_doctor row for each DepartmentPB schedule entry: doctor name, campus prefix
 * with gender and title, a corner label with remaining places, the morning or afternoon slot with
 * department, and a case type styled by kind. Morning versus afternoon is decided by DateUtils
 * comparing the start time with 11:59:59 of the same day. Colours are read from resources through
 * the adapter's mContext.
 */
package cn.drarodex.masses.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.drarodex.core.utils.DateUtils;
import cn.drarodex.core.utils.StringUtils;
import cn.drarodex.masses.R;
import cn.drarodex.masses.domain.DepartmentPB;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lid.lib.LabelTextView;

import java.util.List;

/**
 * 收索医生界面的适配器
 */
public class SearchDoctorAdapter extends BaseQuickAdapter<DepartmentPB,BaseViewHolder> {

    public SearchDoctorAdapter(@Nullable List<DepartmentPB> data) {
        super(R.layout.item_search_doctor, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DepartmentPB item) {
        holder.setText(R.id.tvDoctorName,item.getDoctorName());
        String hospitalArea = item.getHospitalArea();
        // Trace: "01" sets the 老院 text in the first if; in the second, "02" fails and the
        // else-if's !equals("01") is false, so nothing overwrites it. "02" writes 新院. Any other
        // non-empty value, such as "03", reaches the else-if and shows gender and title with no
        // campus. An empty area goes to the outer else with the same plain text.
        if(StringUtils.isNotEmpty(hospitalArea)){
            if(hospitalArea.equalsIgnoreCase("01")){
                holder.setText(R.id.tvGender_ZhiCheng,"老院  " + item.getDoctorGender() +"  " +item.getTitle());
            }
            if(hospitalArea.equalsIgnoreCase("02")){
                holder.setText(R.id.tvGender_ZhiCheng,"新院  " + item.getDoctorGender() +"  " +item.getTitle());
            }else if(!hospitalArea.equalsIgnoreCase("01")){
                holder.setText(R.id.tvGender_ZhiCheng,item.getDoctorGender() +"  " +item.getTitle());
            }
        }else{
            holder.setText(R.id.tvGender_ZhiCheng,item.getDoctorGender() +"  " +item.getTitle());
        }
        // A positive margin shows "余:" plus the count, e.g. 3 gives "余:3" on the sex_m_color
        // background. Zero or less shows "已满" on sex_f_color.
        int margin = item.getMargin();
        LabelTextView tvCount = ((LabelTextView) holder.getView(R.id.tvCount));
        if(margin > 0){
            tvCount.setLabelText("余:"+margin);
            tvCount.setLabelBackgroundColor(ContextCompat.getColor(mContext,R.color.sex_m_color));
        }else{
            tvCount.setLabelText("已满");
            tvCount.setLabelBackgroundColor(ContextCompat.getColor(mContext,R.color.sex_f_color));
        }
        String startTime = item.getStartTime();
        if(StringUtils.isNotEmpty(startTime)){
            // Takes the yyyy-MM-dd part of startTime and appends 11:59:59 as the noon boundary.
            // When DateUtils.isStartMoreTimeEndTime(startTime, endTime) holds, the slot is
            // labelled 下午, otherwise 上午.
            String endTime = startTime.substring(0,10) + " 11:59:59";
            String weekOfDate = DateUtils.getWeekOfDate(startTime);
            if(StringUtils.isNotEmpty(item.getDepartmentName())){
                if(DateUtils.isStartMoreTimeEndTime(startTime,endTime)){
                    // subSequence(5,10) of "yyyy-MM-dd HH:mm" is "MM-dd", followed by the weekday,
                    // the half-day label and the department.
                    holder.setText(R.id.tvTime,startTime.subSequence(5,10) + " " + weekOfDate +"下午  " + item.getDepartmentName());
                }else{
                    holder.setText(R.id.tvTime,startTime.subSequence(5,10) +" " + weekOfDate + "上午  " + item.getDepartmentName());
                }
            }else{
                // Without a department name, the weekday is dropped too, leaving only "MM-dd" and
                // the half-day label.
                if(DateUtils.isStartMoreTimeEndTime(startTime,endTime)){
                    holder.setText(R.id.tvTime,startTime.subSequence(5,10) +" 下午  ");
                }else{
                    holder.setText(R.id.tvTime,startTime.subSequence(5,10) +" 上午  ");
                }
            }
        }else{
            // Without a start time, the line shows only the department name, which may itself be
            // empty.
            holder.setText(R.id.tvTime,item.getDepartmentName());
        }

        String caseType = item.getCaseType();
        TextView tvTitle = holder.getView(R.id.tvType);
        if(StringUtils.isNotEmpty(caseType)){
            // Only an exact "普通门诊" gets grey 15sp text; every other non-empty type is red at 14sp.
            if(caseType.equals("普通门诊")){
                tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.font_gray));
                tvTitle.setTextSize(15);
            }else{
                tvTitle.setTextColor(Color.rgb(255,0,0));
                tvTitle.setTextSize(14);
            }
            tvTitle.setText(caseType);
        }else{
            // An empty type clears the text and resets the colour to grey, but it does not set the
            // size.
            tvTitle.setText("");
            tvTitle. setTextColor(ContextCompat.getColor(mContext,R.color.font_gray));
        }
    }
}
