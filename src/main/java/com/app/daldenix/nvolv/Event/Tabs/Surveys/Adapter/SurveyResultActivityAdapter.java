/*
 * Each result row is built in code as a vertical layout holding a question line and a count line.
 * onBindViewHolder fills a row from the item at the same position in the caller's list. It uses
 * the title of the question's first multilingual entry, and an empty string when no count is
 * present. There is one view type, so viewType is not used.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.SurveyResultModel;

import java.util.ArrayList;

/**
 * The rows of the poll and survey results: each question's text and how many have answered it
 * (blank until the counts arrive). The caller's list is kept, so refills show after
 * notifyDataSetChanged().
 */
public class SurveyResultActivityAdapter extends RecyclerView.Adapter<SurveyResultActivityAdapter.ResultViewHolder> {

    private Context context;
    /**
     * The caller's list itself is kept, and getItemCount and binding read it on every call.
     */
    private ArrayList<SurveyResultModel> results;

    public SurveyResultActivityAdapter(Context context, ArrayList<SurveyResultModel> results) {
        this.context = context;
        this.results = results;
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView question, count;

        public ResultViewHolder(LinearLayout row, TextView question, TextView count) {
            super(row);
            this.question = question;
            this.count = count;
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12 dp is converted to pixels for the current screen, e.g. 24 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams lets the row span the full width of the list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView question = new TextView(context);
        // The question text is opaque dark grey, and the count below it uses a lighter grey.
        question.setTextColor(0xFF212121);
        question.setTypeface(FontUtils.khulaSemiBoldFont(context));
        TextView count = new TextView(context);
        count.setTextColor(0xFF757575);
        count.setTypeface(FontUtils.khulaRegularFont(context));
        row.addView(question);
        row.addView(count);
        return new ResultViewHolder(row, question, count);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        SurveyResultModel result = results.get(position);
        // Only the first multilingual entry is used, so a question with an empty multilingual list
        // throws here.
        holder.question.setText(result.getEventDataFeedbackQuestions().getMultilingual().get(0).getTitle());
        // A null count shows as blank, so a recycled row never keeps an earlier row's count.
        holder.count.setText(result.getSubmitCount() != null ? result.getSubmitCount() : "");
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
