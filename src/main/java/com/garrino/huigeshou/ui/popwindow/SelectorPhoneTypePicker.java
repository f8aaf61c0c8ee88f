package com.garrino.huigeshou.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.ucenter.bean.ResponsePhoneTypeListEntity;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.utils.StringUtil;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with brand and model wheels. Model rows read "name-price元".
 */
public class SelectorPhoneTypePicker extends PopupWindow {

    private List<ResponsePhoneTypeListEntity.DataBean> cityJson = null;
    private Activity context;
    private View mMenuView;
    private WheelView province_picker, city_picker;
    private String cityStr = "";
    List<String> provinces, citys;

    /**
     * Current wheel positions. Both start at 0 to match the initial lists.
     */
    private int proSelect = 0, citySelect = 0;

    public interface SelectCityEvent {
        void onSelectCity(String type, String phone, String amt);
    }

    private SelectCityEvent selectCityEvent;

    public void setSelectCityEvent(SelectCityEvent selectCityEvent) {
        this.selectCityEvent = selectCityEvent;
    }

    /**
     * cityJson must hold at least one brand, because the first brand's models fill the second
     * wheel at the start. The activity is dimmed here, at construction.
     */
    public SelectorPhoneTypePicker(Activity context, final List<ResponsePhoneTypeListEntity.DataBean> cityJson, String title) {
        this.context = context;
        this.cityJson = cityJson;
        //初始化
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_choose_phone_picker, null);
        //品牌
        province_picker = (WheelView) mMenuView.findViewById(R.id.province_picker);
        //型号
        city_picker = (WheelView) mMenuView.findViewById(R.id.city_picker);

        ((TextView) mMenuView.findViewById(R.id.tv_tip)).setText(title);
        initLisenter(mMenuView);
        //初始化数据
        provinces = new ArrayList<>();
        for (int i = 0; i < cityJson.size(); i++) {
            provinces.add(cityJson.get(i).getBrand());
        }

        province_picker.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        province_picker.setSkin(WheelView.Skin.Holo); // Holo皮肤
        province_picker.setWheelData(provinces);  // 数据集合
        WheelView.WheelViewStyle style_province = new WheelView.WheelViewStyle();
        style_province.selectedTextColor = Color.parseColor("#fe9b1a");
        style_province.holoBorderColor = Color.parseColor("#d1d1d1");
        style_province.textColor = Color.parseColor("#999999");
        style_province.selectedTextSize = 15;
        style_province.textSize = 13;
        province_picker.setWheelSize(5);
        province_picker.setStyle(style_province); // 字体大小和颜色
        province_picker.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The model list is cleared and refilled in place for the new brand. Example: name
                // "A" with price 1999 gives "A-1999元".
                proSelect = position;
                citySelect = 0;
                Log.e("tag", "proSelect::" + proSelect);
                citys.clear();
                for (int i = 0; i < cityJson.get(proSelect).getType().size(); i++) {
                    citys.add(cityJson.get(proSelect).getType().get(i).getName() + "-"
                            + cityJson.get(proSelect).getType().get(i).getPrice() + "元");
                }
                city_picker.setWheelData(citys);


            }
        });

        // proSelect is still 0 here, so name and price both come from the first brand.
        citys = new ArrayList<>();
        for (int i = 0; i < cityJson.get(0).getType().size(); i++) {
            citys.add(cityJson.get(0).getType().get(i).getName() + "-"
                    + cityJson.get(proSelect).getType().get(i).getPrice() + "元");
        }

        city_picker.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        city_picker.setSkin(WheelView.Skin.Holo); // Holo皮肤
        city_picker.setWheelData(citys);  // 数据集合
        WheelView.WheelViewStyle style_city = new WheelView.WheelViewStyle();
        style_city.selectedTextColor = Color.parseColor("#fe9b1a");
        style_city.holoBorderColor = Color.parseColor("#d1d1d1");
        style_city.textColor = Color.parseColor("#999999");
        style_city.selectedTextSize = 15;
        style_city.textSize = 13;
        city_picker.setWheelSize(5);
        city_picker.setStyle(style_city); // 字体大小和颜色
        city_picker.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                citySelect = position;
                Log.e("tag", "citySelect::" + citySelect);

            }
        });

        WheelView.WheelViewStyle style_area = new WheelView.WheelViewStyle();
        style_area.selectedTextColor = Color.parseColor("#fe9b1a");
        style_area.holoBorderColor = Color.parseColor("#d1d1d1");
        style_area.textColor = Color.parseColor("#999999");
        style_area.selectedTextSize = 17;
        style_area.textSize = 15;


        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //点击外部区域时关闭
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });

        this.setAnimationStyle(R.style.CityPopupAnimation);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        setPopupWindowAttributes(context);
    }

    public void setPopupWindowAttributes(final Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.25f;
        context.getWindow().setAttributes(lp);
        // Every dismissal restores the activity to full opacity.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 初始化点击监听
     */
    private void initLisenter(View mMenuView) {
        mMenuView.findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.tv_confirm).setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                // cityStr keeps the two-space display label. The callback receives the brand, the
                // model name without its price, and the price passed through
                // StringUtil.savaPointTwo. setSelectCityEvent must be called before the user can
                // confirm.
                cityStr = provinces.get(proSelect) + "  " + citys.get(citySelect);
                selectCityEvent.onSelectCity(provinces.get(proSelect), cityJson.get(proSelect).getType().get(citySelect).getName(), StringUtil.savaPointTwo(cityJson.get(proSelect).getType().get(citySelect).getPrice() + ""));
                dismiss();
            }
        });
    }


}
