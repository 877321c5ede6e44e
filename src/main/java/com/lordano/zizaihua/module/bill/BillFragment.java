/*
 * Shows either bills or refund bills in a pull-to-refresh list, chosen by two radio buttons, and
 * filters the list through a drop-down status menu. Every change of tab, filter, pull or scroll to
 * the last row first updates the shared fields mBillType, state and mPage. It then calls
 * requestJiZhangDanList or requestTuiKuanDanList, which send those fields as GET parameters. The
 * matching response handler builds a fresh adapter when mPage is 0 and appends rows for later
 * pages. Tapping a row opens a details screen carrying that row's id.
 */
package com.lordano.zizaihua.module.bill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lordano.zizaihua.R;
import com.lordano.zizaihua.base.BaseFragment;
import com.lordano.zizaihua.bean.BillListItemBean;
import com.lordano.zizaihua.bean.RefundBillBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;
import com.lordano.zizaihua.utils.SPUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener {
    @Bind(R.id.bill_radio_1)
    RadioButton vRadio1;

    @Bind(R.id.bill_radio_2)
    RadioButton vRadio2;

    @Bind(R.id.bill_list)
    PullToRefreshListView vBillList;

    @Bind(R.id.bill_menu_container)
    LinearLayout vMenuContainer;

    @Bind(R.id.bill_menu_1)
    TextView menu1;

    @Bind(R.id.bill_menu_2)
    TextView menu2;


    @Bind(R.id.bill_menu_3)
    TextView menu3;

    @Bind(R.id.bill_menu_4)
    TextView menu4;

    @Bind(R.id.bill_menu_hide)
    LinearLayout vMenuHide;

    @Bind(R.id.bill_status_menu_text)
    TextView vMenuText;

    @Bind(R.id.dsngskdjjgnlkgj)
    TextView vTitle;

    /**
     * Adapter for the bill list. It is replaced on every page-0 bill response and appended to on
     * later pages, and it is null before the first bill response and after onDestroyView.
     */
    BillItemAdapter billItemAdapter;

    /**
     * 请求时传给服务端的筛选状态，0 为全部
     */
    int state;

    /**
     * 0:账单
     * 1:退款单
     */
    int mBillType = 0;

    /**
     * Adapter for the refund list, handled by the refund response handler in the same
     * replace-or-append way.
     */
    RefundBillItemAdapter refundBillItemAdapter;

    List<RefundBillBean.RefundBean> refundBeens = new ArrayList<>();

    /**
     * Zero-based page number sent as "page". Anything that starts a new listing resets it to 0,
     * which makes the handler replace the adapter. onLastItemVisible increments it, so going from
     * 0 to 1 asks for the second block of 30 rows.
     */
    int mPage;

    /**
     * Last checked radio id. It stays 0 until the user switches tabs, and refresh treats 0 like
     * the bill tab.
     */
    int checkId;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bill, container, false);
        ButterKnife.bind(this, rootView);
        initViews(rootView);
        return rootView;
    }

    /**
     * Called from onCreateView after binding, so the list and radio group already exist. The first
     * bill request goes out before any tab is chosen, with state 0 and page 0.
     */
    private void initViews(View rootView) {
        ((RadioGroup) rootView.findViewById(R.id.bill_radio_group)).setOnCheckedChangeListener(this);
        vBillList.setOnItemClickListener(this);
        // Only pull-from-start is enabled, so loading further pages depends on onLastItemVisible
        // rather than on a pull at the end.
        vBillList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        vBillList.setOnRefreshListener(this);
        vBillList.setOnLastItemVisibleListener(this);
        requestJiZhangDanList();

    }

    @OnClick({R.id.bill_status_menu, R.id.bill_menu_1, R.id.bill_menu_2, R.id.bill_menu_3, R.id.bill_menu_4})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_status_menu:
                // Toggles the drop-down. INVISIBLE keeps the container's space in the layout,
                // unlike GONE.
                if (vMenuContainer.getVisibility() == View.VISIBLE) {
                    vMenuContainer.setVisibility(View.INVISIBLE);
                } else {
                    vMenuContainer.setVisibility(View.VISIBLE);
                }
                // While the menu is open, a tap on the container itself, outside the entries,
                // closes it. hideMenuContainer removes this listener again.
                vMenuContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideMenuContainer();
                    }
                });
                break;
            // Each entry picks a state code, restarts at page 0 and reloads the current list type.
            // Entry 1 sends 1, entry 2 sends 2, entry 3 sends 4 for bills but 3 for refunds, and
            // entry 4 sends 0 for all.
            case R.id.bill_menu_1:
                state = 1;
                mPage = 0;
                hideMenuContainer();
                if (mBillType == 0) {
                    requestJiZhangDanList();
                } else {
                    requestTuiKuanDanList();
                }
                // The status button's label takes the text of the entry that was tapped.
                vMenuText.setText(((TextView) v).getText().toString());
                break;
            case R.id.bill_menu_2:
                state = 2;
                mPage = 0;
                hideMenuContainer();
                if (mBillType == 0) {
                    requestJiZhangDanList();
                } else {
                    requestTuiKuanDanList();
                }
                vMenuText.setText(((TextView) v).getText().toString());
                break;
            case R.id.bill_menu_3:
                state = 4;
                mPage = 0;
                hideMenuContainer();
                if (mBillType == 0) {
                    requestJiZhangDanList();
                } else {
                    // Refund lists use 3 for this entry, so the bill code 4 set above is
                    // overwritten before the request goes out.
                    state = 3;
                    requestTuiKuanDanList();
                }
                vMenuText.setText(((TextView) v).getText().toString());
                break;
            case R.id.bill_menu_4:
                state = 0;
                mPage = 0;
                hideMenuContainer();
                if (mBillType == 0) {
                    requestJiZhangDanList();
                } else {
                    requestTuiKuanDanList();
                }
                vMenuText.setText(((TextView) v).getText().toString());
                break;
            default:
                break;
        }
    }

    public void hideMenuContainer() {
        vMenuContainer.setVisibility(View.INVISIBLE);
        vMenuContainer.setOnClickListener(null);
    }

    /**
     * Switching tabs resets the filter and page and sets both radios' checked state and text
     * colour. It also relabels the four menu entries for the new list type and loads page 0 of
     * that type.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        checkId = checkedId;
        switch (checkedId) {
            case R.id.bill_radio_1:
                vRadio1.setTextColor(Color.BLACK);
                vRadio1.setChecked(true);
                vRadio2.setTextColor(Color.WHITE);
                vRadio2.setChecked(false);
                state = 0;
                mBillType = 0;
                mPage = 0;
                menu1.setText("待支付");
                menu2.setText("待确认");
                menu3.setText("支付成功");
                menu4.setText("全部");
                vMenuText.setText("账单状态");
                vTitle.setText("我的结账单");
                requestJiZhangDanList();
                break;
            case R.id.bill_radio_2:
                vRadio2.setTextColor(Color.BLACK);
                vRadio2.setChecked(true);
                vRadio1.setTextColor(Color.WHITE);
                vRadio1.setChecked(false);
                state = 0;
                mBillType = 1;
                mPage = 0;
                menu1.setText("今日");
                menu2.setText("本周");
                menu3.setText("本月");
                menu4.setText("全部");
                vMenuText.setText("账单状态");
                vTitle.setText("我的退款单");
                requestTuiKuanDanList();
                break;
            default:
                break;
        }

    }

    /**
     * 请求雇员账单列表
     */

    //params:state empid size(订单个数) page(页码,从0开始)

    private void requestJiZhangDanList() {
        // All values are sent as strings: the menu's state code, the employee id read through
        // SPUtils under GSV.SPKEY_EMP_ID, a page size of 30 and the zero-based page.
        RequestParams requestParams = new RequestParams();
        requestParams.add("state", String.valueOf(state));
        requestParams.add("empid", SPUtils.getString(getContext(), GSV.SPKEY_EMP_ID));
        requestParams.add("size", "30");
        requestParams.add("page", String.valueOf(mPage));
        AsyncHttpClientUtils.get(GSV.URL_GET_BILL_LIST, requestParams, mGetBillListResponseHandler);
    }

    AsyncHttpResponseHandler mGetBillListResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("------------>", new String(responseBody));
            // The response can arrive after onDestroyView has unbound the views.
            if (vBillList == null) {
                return;
            }
            // The pull spinner is stopped before parsing, so it also ends when parsing fails.
            vBillList.onRefreshComplete();
            try {
                BillListItemBean bean = JSON.parseObject(new String(responseBody), BillListItemBean.class);
                if (bean != null) {
                    // Page 0 means a new listing, so a fresh adapter over the parsed rows replaces
                    // whatever the list showed.
                    if (mPage == 0) {
                        billItemAdapter = new BillItemAdapter(getContext(), R.layout.adapter_item_bill, bean.getBill());
                        vBillList.setAdapter(billItemAdapter);
                    } else {
                        // For later pages, only a non-empty result counts. It is appended to the
                        // rows already shown, and an empty page leaves them as they are.
                        if (bean.getBill() != null && bean.getBill().size() > 0) {
                            billItemAdapter.addAll(bean.getBill());
                            billItemAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (JSONException e) {
                // Only fastjson's JSONException is caught here. The rows already shown stay on
                // screen and a toast reports the failure.
                Toast.makeText(getContext(), "拉取数据失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (vBillList != null) {
                vBillList.onRefreshComplete();
                // A failed page-0 request empties the list by installing an adapter over a new
                // empty list. A failed later page keeps the rows already loaded.
                if (mPage == 0) {
                    billItemAdapter = new BillItemAdapter(getContext(), R.layout.adapter_item_bill, new ArrayList<BillListItemBean.BillBean>());
                    vBillList.setAdapter(billItemAdapter);
                }
                Toast.makeText(getContext(), "拉取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Sends the same parameters as the bill request, but to the refund URL, and the response goes
     * to mGetRefoundBillListResponseHandler.
     */
    private void requestTuiKuanDanList() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("state", String.valueOf(state));
        requestParams.add("empid", SPUtils.getString(getContext(), GSV.SPKEY_EMP_ID));
        requestParams.add("size", String.valueOf(30));
        requestParams.add("page", String.valueOf(mPage));
        AsyncHttpClientUtils.get(GSV.URL_GET_REFOUND_BILL_LIST, requestParams, mGetRefoundBillListResponseHandler);
    }

    AsyncHttpResponseHandler mGetRefoundBillListResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("------------>", new String(responseBody));
            if (vBillList == null) {
                return;
            }
            vBillList.onRefreshComplete();
            try {
                RefundBillBean bean = JSON.parseObject(new String(responseBody), RefundBillBean.class);
                if (bean != null) {
                    if (mPage == 0) {
                        // Page 0 replaces the adapter with one over the parsed refund rows, as the
                        // bill handler does for bills.
                        refundBillItemAdapter = new RefundBillItemAdapter(getContext(), R.layout.adapter_item_bill, bean.getRefund());
                        vBillList.setAdapter(refundBillItemAdapter);
                        if (bean.getRefund().size() < 30) {
                            mPage = 1;
                        }
                    } else {
                        // Later refund pages are appended to the rows already shown, as bills are.
                        if (bean.getRefund() != null && bean.getRefund().size() > 0) {
                            refundBillItemAdapter.addAll(bean.getRefund());
                            refundBillItemAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (JSONException e) {
                Toast.makeText(getContext(), "拉取数据失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (vBillList == null) {
                return;
            }
            vBillList.onRefreshComplete();
            if (mPage == 0) {
                refundBillItemAdapter = new RefundBillItemAdapter(getContext(), R.layout.adapter_item_bill, new ArrayList<RefundBillBean.RefundBean>());
                vBillList.setAdapter(refundBillItemAdapter);
            }
            Toast.makeText(getContext(), "拉取数据失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reported position is one higher than the adapter index, so a tap reported at
        // position 1 opens item 0.
        int pos = position - 1;
        Intent intent;
        // mBillType selects both the adapter to read from and the details screen to open. Both
        // branches pass the id under the same extra key "bilid": the bill id for bills and the
        // refund id for refunds.
        if (mBillType == 0) {
             BillListItemBean.BillBean bean = billItemAdapter.getItem(pos);
             intent = new Intent(getContext(), BillDetailsActivity.class);
             intent.putExtra("bilid", bean.getBil_id());
        } else {
            RefundBillBean.RefundBean bean = refundBillItemAdapter.getItem(pos);
            intent = new Intent(getContext(), RefundDetailsActivity.class);
            intent.putExtra("bilid", bean.getRef_id());
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Each return to the fragment reloads the current tab from page 0.
        super.onResume();
        mPage = 0;
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        billItemAdapter = null;
        // Once unbound, vBillList is null, and the response handlers check for that before they
        // touch the list.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull-down restarts at page 0, so the handler rebuilds the adapter instead of
        // appending.
        mPage = 0;
        refresh();
    }

    @Override
    public void onLastItemVisible() {
        // Asks for the next page of the same tab and filter. The handler appends it to the current
        // adapter only if it has rows.
        mPage++;
        refresh();
    }

    private void refresh() {
        // Dispatches on the last checked radio. A checkId of 0, meaning no tab change yet, counts
        // as the bill tab, matching the bill list that initViews loads first.
        switch (checkId) {
            case 0:
            case R.id.bill_radio_1:
                requestJiZhangDanList();
                break;
            case R.id.bill_radio_2:
                requestTuiKuanDanList();
                break;
            default:
                break;
        }
    }
}
