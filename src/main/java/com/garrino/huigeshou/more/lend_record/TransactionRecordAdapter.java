/*
 * Binds the activity's shared list of TransactionRecordListBean rows to list items. getView reuses
 * rows through CommonViewHolder and fills in the title, the time and the HTML-formatted status
 * text. It also makes each row open its url in LoanWebViewActivity and hides the divider line on
 * the last row. The list is held by reference, so the activity only needs to call
 * notifyDataSetChanged after changing it.
 */
package com.garrino.huigeshou.more.lend_record;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.repository.http.entity.loan.TransactionRecordListBean;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter {


    /**
     * These view fields are overwritten on every getView call, so they only hold the views of the
     * most recently bound row.
     */
    private RelativeLayout rl_transaction;
    private TextView tv_transaction_title;
    private TextView tv_transaction_time;
    private TextView tv_transaction_status;
    private View view_line;
    private List<TransactionRecordListBean> beans = new ArrayList<>();
    Context context;
    private LayoutInflater mInflater = null;

    public TransactionRecordAdapter(List<TransactionRecordListBean> beans,Context context){
        // Replaces the initial empty list with the caller's list, so the adapter and the activity
        // share one instance.
        this.beans = beans;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public TransactionRecordListBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, viewGroup.getContext(), R.layout.transaction_record_item_list);
        rl_transaction = commonViewHolder.getView(R.id.rl_transaction,RelativeLayout.class);
        tv_transaction_title = commonViewHolder.getView(R.id.tv_transaction_title,TextView.class);
        tv_transaction_time = commonViewHolder.getView(R.id.tv_transaction_time,TextView.class);
        tv_transaction_status = commonViewHolder.getView(R.id.tv_transaction_status,TextView.class);
        view_line = commonViewHolder.getView(R.id.view_line,View.class);
        TransactionRecordListBean bean = beans.get(position);
        tv_transaction_title.setText(bean.getTitle());
        tv_transaction_time.setText(bean.getTime());
        // The status text is parsed as HTML, so markup in the server text shows up as styling.
        tv_transaction_status.setText(Html.fromHtml(bean.getText()));

        // A new listener is set on each bind, so a recycled row opens the url of the bean it
        // currently shows.
        rl_transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start H5
                Intent intent = new Intent(context,LoanWebViewActivity.class);
                intent.putExtra("title","");
                intent.putExtra("url",bean.getUrl());
                context.startActivity(intent);
            }
        });

        // Example: with 5 rows, position 4 hides the divider and positions 0 to 3 show it; the
        // else branch restores the divider on recycled views.
        if(position == beans.size()-1){
            view_line.setVisibility(View.GONE);
        }else{
            view_line.setVisibility(View.VISIBLE);
        }

        return commonViewHolder.converView;
    }
}
