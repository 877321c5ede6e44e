/*
 * Adapts a list of bill beans to list rows and reuses row views through a holder. The holder is
 * bound to the row's text views once and stored as the view's tag. getView copies each bill's
 * order string, status, time, amount, user name and phone into the row, turning the numeric status
 * into a label.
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
import com.lordano.zizaihua.bean.BillListItemBean;

import java.util.ArrayList;
import java.util.List;

public class BillItemAdapter extends ArrayAdapter<BillListItemBean.BillBean> {

    /**
     * Holds the same list that ArrayAdapter was given, so rows added through the adapter also
     * appear in this list.
     */
    private List<BillListItemBean.BillBean> billBeens;

    public BillItemAdapter(Context context, int resource, List<BillListItemBean.BillBean> objects) {
        super(context, resource, objects);
        this.billBeens = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillItemHolder itemHolder;
        if (convertView == null) {
            // The row layout is always adapter_item_bill, whatever resource id the constructor
            // received. Creating the holder also stores it as the view's tag, which the
            // recycled-view branch below reads back.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_bill, parent, false);
            itemHolder = new BillItemHolder(convertView);
        } else {
            itemHolder = (BillItemHolder) convertView.getTag();
        }
        BillListItemBean.BillBean bean = getItem(position);
        itemHolder.vZhangDanBianHao.setText(bean.getBil_orderstr());
        itemHolder.vBillStatus.setText(getStatusField(bean.getBil_state()));
        itemHolder.vBill_create_time.setText(bean.getBil_pubtime());
        itemHolder.vMoney.setText(bean.getBil_money());
        itemHolder.vCreater.setText(bean.getEmp_username());
        itemHolder.vPhoneNumber.setText(bean.getUser_iphone());
        return convertView;
    }

    private String getStatusField(String bil_state) {
        String s;
        // Parses the status text. Codes 1 to 5 map to labels and any other number gives an empty
        // string, while null or non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        switch (Integer.valueOf(bil_state)) {
            case 1:
                s = "待支付";
                break;
            case 2:
                s = "待确认";
                break;
            case 3:
                s = "交易失败";
                break;
            case 4:
                s = "支付成功";
                break;
            case 5:
                s = "退款";
                break;
            default:
                s = "";
                break;

        }
        return s;
    }

    public List<BillListItemBean.BillBean> getBillBeens() {
        return billBeens;
    }

    /**
     * Copies the rows into the list that ArrayAdapter reads, which this field holds, and redraws.
     */
    public void setBillBeens(List<BillListItemBean.BillBean> billBeens) {
        // Copying first matters when the argument is this same list, because clearing before
        // copying would leave nothing to add back.
        List<BillListItemBean.BillBean> rows = new ArrayList<>(billBeens);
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
