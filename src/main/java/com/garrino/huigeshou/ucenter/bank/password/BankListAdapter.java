/*
 * Backs a list view with bank items, inflating each row on first use and reusing recycled rows, so
 * getView only ever rebinds the single name text view.
 */
package com.garrino.huigeshou.ucenter.bank.password;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.repository.http.entity.card.BankItem;

import java.util.List;

/**
 * Rows of the bank-card list on the back face of the password card: bank info, or the bank name
 * when the info is blank. getItem returns the BankItem.
 */
public class BankListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied: changes the owner makes to this list show after
     * notifyDataSetChanged, since getCount and getView read it on every pass.
     */
    private final List<BankItem> list;

    public BankListAdapter(Context context, List<BankItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is the position, so ids stay stable only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_list, parent, false);
        }
        BankItem item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_bank_list_name)).setText(
                TextUtils.isEmpty(item.getBank_info()) ? item.getBank_name() : item.getBank_info());
        return convertView;
    }
}
