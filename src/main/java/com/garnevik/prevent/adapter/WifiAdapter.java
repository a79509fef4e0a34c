/*
 * Renders each Wi-Fi list row from a WiFiListBean. It sets the background image, the name, a
 * signal icon picked from the strength value, and the state text.
 */
package com.garnevik.prevent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garnevik.prevent.R;
import com.garnevik.prevent.bean.WiFiListBean;

import java.util.List;

/*
* wifi列表adapter
* */
public class WifiAdapter extends BaseQuickAdapter<WiFiListBean, BaseViewHolder> {

    public WifiAdapter(int layoutResId, List<WiFiListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WiFiListBean item) {
        helper.setImageDrawable(R.id.wifi_list_hold_img_item,item.getWifiListBg());
        helper.setText(R.id.wifi_list_name_tv,item.getName());
        // The signal value is sorted into four buckets. At most -88 gives wifi_1, -87 to -77 gives
        // wifi_2, -76 to -55 gives wifi_3, and anything above -55 gives wifi_4. For example, -60
        // fails the first two tests and shows wifi_3.
        if (item.getDb()<=-88){
            helper.setImageDrawable(R.id.wifi_list_db_img,mContext.getResources().getDrawable(R.mipmap.wifi_1));
        }else if (item.getDb()<=-77&item.getDb()>-88){
            helper.setImageDrawable(R.id.wifi_list_db_img,mContext.getResources().getDrawable(R.mipmap.wifi_2));
        }else if (item.getDb()<=-55&item.getDb()>-77){
            helper.setImageDrawable(R.id.wifi_list_db_img,mContext.getResources().getDrawable(R.mipmap.wifi_3));
        }else {
            helper.setImageDrawable(R.id.wifi_list_db_img,mContext.getResources().getDrawable(R.mipmap.wifi_4));
        }
        helper.setText(R.id.wifi_list_hold_tv,item.getWifiState());
    }
}
