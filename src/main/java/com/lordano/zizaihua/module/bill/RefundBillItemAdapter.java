/*
 * Shows refund records in a list, inflating one row per RefundBean and caching a BillItemHolder in
 * the row's tag. getView fills the holder's six text fields from the bean and maps the numeric
 * state string to a label. setBillBeens replaces the contents of the shared backing list in place
 * and then asks the list to redraw.
 */
package com.lordano.zizaihua.module.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordano.zizaihua.R;
import com.lordano.zizaihua.bean.RefundBillBean;

import java.util.ArrayList;
import java.util.List;

public class RefundBillItemAdapter extends ArrayAdapter<RefundBillBean.RefundBean> {
    /**
     * Holds the same list that was given to ArrayAdapter, so getItem and getCount read the rows
     * that setBillBeens copies into it.
     */
    private List<RefundBillBean.RefundBean> billBeens;

    public RefundBillItemAdapter(Context context, int resource, List<RefundBillBean.RefundBean> objects) {
        super(context, resource, objects);
        this.billBeens = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillItemHolder itemHolder;
        // A fresh row gets a holder whose constructor binds the views and stores itself as the
        // tag; recycled rows read that tag back, which only works for rows inflated here.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_bill, parent, false);
            itemHolder = new BillItemHolder(convertView);
        } else {
            itemHolder = (BillItemHolder) convertView.getTag();
        }
        RefundBillBean.RefundBean billBean = getItem(position);
        itemHolder.vZhangDanBianHao.setText(billBean.getRef_orderstr());
        itemHolder.vBillStatus.setText(getStatusField(billBean.getRef_state()));
        itemHolder.vBill_create_time.setText(billBean.getRef_pubtime());
        itemHolder.vMoney.setText(billBean.getRef_money());
        itemHolder.vCreater.setText(billBean.getEmp_username());
        itemHolder.vPhoneNumber.setText(billBean.getUser_iphone());
        return convertView;
    }

    /**
     * States 1 and 2 both map to the refund-succeeded label and any other number to an empty
     * string; a null or non-numeric state makes Integer.valueOf throw NumberFormatException, and
     * nothing here catches it.
     */
    private String getStatusField(String bil_state) {
        String s = "";
        switch (Integer.valueOf(bil_state)) {
            case 1:
            case 2:
                s = "退款成功";
                break;
        }
        return s;
    }

    public List<RefundBillBean.RefundBean> getBillBeens() {
        return billBeens;
    }

    public void setBillBeens(List<RefundBillBean.RefundBean> billBeens) {
        // Copying first matters when the caller passes this adapter's own list, for example the
        // one from getBillBeens; without the copy, clear would empty the source before addAll
        // reads it.
        List<RefundBillBean.RefundBean> rows = new ArrayList<>(billBeens);
        this.billBeens.clear();
        this.billBeens.addAll(rows);
        notifyDataSetChanged();
    }

    public class BillItemHolder {

        @Bind(R.id.bill_item_zhang_dan_bian_hao)
        TextView vZhangDanBianHao;
        @Bind(R.id.bill_item_status)
        TextView vBillStatus;
        @Bind(R.id.bill_item_create_time)
        TextView vBill_create_time;
        @Bind(R.id.bill_item_money)
        TextView vMoney;
        @Bind(R.id.bill_item_creater)
        TextView vCreater;
        @Bind(R.id.item_bill_phone_number)
        TextView vPhoneNumber;

        public BillItemHolder(View convertView) {
            ButterKnife.bind(this, convertView);
            convertView.setTag(this);
        }
    }
}
