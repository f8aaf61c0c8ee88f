/*
 * Acts as an entry screen that routes launches: it stores a pushed URL, passes any scheme URI or
 * "jumpUri" extra to SchemeTool, and finishes early when the task already has a root activity.
 * Otherwise it either shows environment buttons, when configUtil.isDebug() is true, or applies
 * fixed service addresses directly. Both ways write ConfigUtil's static CUR_SERVICE_CONFIG_URL and
 * CUR_SERVICE_IP, start SplashActivity, call MyApplication.app.loadConfig() and finish. The
 * "KEY_XGPUSH_URL" preference carries the pushed URL from the top of initView to the branch that
 * opens it in LoanWebViewActivity.
 */
package com.garrino.huigeshou.component;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.util.ConfigUtil;
import com.garrino.huigeshou.util.SchemeTool;
import com.garrino.huigeshou.util.SharePreferenceUtil;
import com.garrino.utils.LogUtil;
import com.garrino.utils.StringUtil;

public class SelectURLActivity extends MyBaseActivity implements View.OnClickListener {


    TextView layout_114;

    TextView layout_214;
    TextView layout_yufa;
    TextView layout_online;
    EditText et_git;
    TextView tv_git;

    @Override
    public void initView(Bundle savedInstanceState) {
        //保存推送连接
        if(!StringUtil.isBlank(getIntent().getStringExtra("url"))){
            // Saved before the routing checks so the no-action branch below can read it back.
            SharePreferenceUtil.getInstance(context).setData("KEY_XGPUSH_URL",getIntent().getStringExtra("url"));
        }

        String ver = getVersionCode(this);
        String verName = getVersionName(this);
        // Logs the version code and name at error level.
        Log.e("versionCode","versionCode--"+ver+"--versionName--"+verName);

        //接收外部scheme
        startFromScheme(getIntent());
        // Scheme handling has already run on this intent before the routing decision below.
        Intent intent = getIntent();
        String action = intent.getAction();
        // A launcher tap or a view intent arriving when this activity is not the task root simply
        // finishes this instance.
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action) && !isTaskRoot()) {
            finish();
        } else if(Intent.ACTION_VIEW.equals(action) && !isTaskRoot()){
            finish();
        } else if(action ==null && !isTaskRoot()){
            // With no action and an existing task root, the saved push URL opens in
            // LoanWebViewActivity when ConfigUtil.isServiceUrl accepts it; the key is then blanked
            // in every case so it is not reused.
            if(ConfigUtil.isServiceUrl(SharePreferenceUtil.getInstance(context).getData("KEY_XGPUSH_URL"))){
                Intent toUrl = new Intent(this, LoanWebViewActivity.class);
                toUrl.putExtra("title","");
                toUrl.putExtra("url",SharePreferenceUtil.getInstance(this).getData("KEY_XGPUSH_URL"));
                startActivity(toUrl);
            }
            SharePreferenceUtil.getInstance(context).setData("KEY_XGPUSH_URL","");
            finish();
        } else {

            canAdd = false;
            // Only a debug configuration loads the chooser layout; otherwise the fixed addresses
            // apply and the screen finishes without showing content.
            if (true == MyApplication.configUtil.isDebug()) {
                setContentView(R.layout.activity_select_url);

                layout_114 = (TextView) findViewById(R.id.layout_114);

                layout_214 = (TextView) findViewById(R.id.layout_214);
                layout_yufa = (TextView) findViewById(R.id.layout_yufa);
                layout_online = (TextView) findViewById(R.id.layout_online);

                et_git = (EditText) findViewById(R.id.et_git);
                tv_git = (TextView) findViewById(R.id.tv_git);
                // Prefills the custom host field with the last value entered.
                String temp = SharePreferenceUtil.getInstance(this).getData("domainset");
                if (!TextUtils.isEmpty(temp))
                    et_git.setText(temp);


                layout_114.setOnClickListener(this);

                layout_214.setOnClickListener(this);
                layout_yufa.setOnClickListener(this);
                layout_online.setOnClickListener(this);

                tv_git.setOnClickListener(this);
            } else {
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "https://api.lender.example/credit-app/config";
                ConfigUtil.CUR_SERVICE_IP = "https://api.lender.example";
                Intent bootSplash = new Intent(this,SplashActivity.class);
                startActivity(bootSplash);
                // loadConfig runs only after the static addresses are set and SplashActivity has
                // been started.
                MyApplication.app.loadConfig();
                finish();
            }
        }
    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        Intent bootSplash = null;
        switch (v.getId()) {
            // Each option rewrites the static addresses before loadConfig runs below; this one
            // changes only the config address, so CUR_SERVICE_IP keeps its previous value.
            case R.id.layout_114:
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://web.test.example/credit-app/config";
                bootSplash = new Intent(SelectURLActivity.this,SplashActivity.class);
                startActivity(bootSplash);
                break;

            case R.id.layout_214:
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://203.0.113.46/credit/web/credit-app/config";
                ConfigUtil.CUR_SERVICE_IP = "http://203.0.113.46/credit/web";
                bootSplash = new Intent(SelectURLActivity.this,SplashActivity.class);
                startActivity(bootSplash);
                break;
            case R.id.layout_yufa:
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "https://api.lender.example/credit-app/config";
                ConfigUtil.CUR_SERVICE_IP = "https://api.lender.example";
                bootSplash = new Intent(SelectURLActivity.this,SplashActivity.class);
                startActivity(bootSplash);
                break;
            case R.id.layout_online:
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://credit.lender.example/credit-app/config";
                ConfigUtil.CUR_SERVICE_IP = "http://credit.lender.example";
                bootSplash = new Intent(SelectURLActivity.this,SplashActivity.class);
                startActivity(bootSplash);
                break;
            case R.id.tv_git:
                String temp = et_git.getText().toString().trim();
                SharePreferenceUtil.getInstance(this).setData("domainset", temp);
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://203.0.113.46/credit/web/credit-app/config".replace("203.0.113.46", temp);
                ConfigUtil.CUR_SERVICE_IP = "http://" + temp;
                bootSplash = new Intent(SelectURLActivity.this,SplashActivity.class);
                startActivity(bootSplash);
                break;
            // Unknown ids start nothing but still reach loadConfig and finish.
            default:
                break;
        }
        // Runs for every click, after the chosen option has set the environment fields.
        MyApplication.app.loadConfig();
        finish();
    }

    /**
     * 处理scheme
     * @param intent intent
     */
    private void startFromScheme(Intent intent) {
        // A data URI, as when launched from a text message, goes to SchemeTool.scheme; otherwise a
        // "jumpUri" extra is parsed and sent to schemeWithNoReport, the path the code's note marks
        // as not reported.
        if(intent != null){

            //处理短信拉起的情况
            Uri uri = intent.getData();
            if (uri != null) {
                LogUtil.Log("====", "短信拉起");
                SchemeTool.scheme(uri);
            } else {

                //处理广播拉起的情况不需要上报
                String jumpUri = intent.getStringExtra("jumpUri");

                if (jumpUri != null) {
                    LogUtil.Log("====","jumpUri="+jumpUri);
                    SchemeTool.schemeWithNoReport(Uri.parse(jumpUri));
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; only scheme handling is
        // repeated here.
        setIntent(intent);
        startFromScheme(intent);
    }

    @Override
    protected void doSomeJump() {

    }

    /**
     * 获取版本代码
     * @return 当前应用的versionCode
     */
    public String getVersionCode(Context context) {
        // Stays an empty string when the package lookup fails.
        String versionCode = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    public String getVersionName(Context context) {
        // Stays an empty string when the lookup fails; otherwise it takes whatever versionName
        // PackageInfo holds, which may be null.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
}
}
