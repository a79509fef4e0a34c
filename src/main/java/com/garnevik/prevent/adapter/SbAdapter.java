/*
 * Fills each device list row from an SbListBean, putting its name, getDevices value and IP address
 * into three text views of the row layout passed to the constructor.
 */
package com.garnevik.prevent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnevik.prevent.R;
import com.garnevik.prevent.bean.SbListBean;

import java.util.List;

/*
*
* 设备adapter
* */
public class SbAdapter extends BaseQuickAdapter<SbListBean, BaseViewHolder> {
    public SbAdapter(int layoutResId, List<SbListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SbListBean item) {
        helper.setText(R.id.tool_sb_name_tv,item.getName());
        helper.setText(R.id.tool_sb_type_tv,item.getDevices());
        helper.setText(R.id.tool_sb_ip_tv,item.getIp());
    }
}
