/*
 * Runs the app's main screen: four bottom tabs whose fragments are swapped into R.id.content, with
 * the tab bar and title restyled by tab index and login state. On creation it starts the map SDK,
 * builds the views, shows tab 0, starts a SOAP version check and registers a receiver for finished
 * downloads. If the server's version string differs from the installed versionName, a dialog can
 * request a download link, which is queued with DownloadManager; the receiver matches the queued
 * id and opens the installer. Login and logout flip isLogin and redraw the remembered tab through
 * setTabSelection.
 */
package com.company.consumers.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.company.consumers.R;
import com.company.consumers.app.HAApplication;
import com.company.consumers.constant.Constants;
import com.company.consumers.utilities.GpsUtil;
import com.company.consumers.utilities.OnCusDialogInterface;
import com.company.consumers.utilities.SharedPreferencesUtils;
import com.company.consumers.utilities.Utils;
import com.company.consumers.webservice.CityList.CityListRenponse;
import com.company.consumers.webservice.CityList.CityListRequest;
import com.company.consumers.webservice.GetShare.GetShareRenponse;
import com.company.consumers.webservice.GetShare.GetShareRequest;
import com.company.consumers.webservice.getVersion.GetVersionRenponse;
import com.company.consumers.webservice.getVersion.GetVersionRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * The four bottom tab containers: clearSelection paints all of them transparent, and
     * setTabSelection then paints the chosen one with the focus drawable.
     */
    private RelativeLayout home;
    private RelativeLayout accident;
    private RelativeLayout repair;
    private RelativeLayout user;

    /**
     * Assigned in onCreate just before the first setTabSelection call, which needs it to begin a
     * transaction.
     */
    private FragmentManager fragmentManager;
    /**
     * Each fragment is created lazily on first selection and then reused. Tabs 1 and 2 each have
     * two fragments, and isLogin picks between them at selection time.
     */
    private HomeFragment homeFragment;
    private ComplainFragment accidentFragment;
    private PendingFragment pendingFragment;
    private ProcessedFragment processedFragment;
    private SettingFragment settingFragment;
    /**
     * Created only when tab 2 is selected while logged out, the same branch that makes
     * integrityModel visible. The map/list toggle clicks send messages to this fragment's handler.
     */
    private IntegrityFragment integrityFragment;//诚信企业

    /**
     * mainTitle is rewritten for every tab. userState shows the login or logout label, and a click
     * on it opens LoginActivity or the logout dialog.
     */
    private TextView mainTitle, userState;
    private ImageButton integrityState;

    /**
     * Set true only by a LoginActivity result with resultCode 0, and set false by confirming
     * logout. It picks the fragments, title and labels for tabs 1 and 2.
     */
    private boolean isLogin = false;//是否登陆
    private static boolean isShow = false;
    /**
     * True while the integrity view is in map mode. Each toggle click sends LIST when it is true
     * and MAP when it is false, then inverts it.
     */
    private boolean isMap = true;
    /**
     * The last index passed to setTabSelection. Login and logout reuse it so the tab on screen is
     * rebuilt for the new state.
     */
    private int focusIndex = 0;

    private LinearLayout integrityModel;

    /**
     * Exposes the current map/list mode to callers outside this class.
     */
    public boolean isMap() {
        return isMap;
    }

    /**
     * Static, so it is shared by every instance. The first back press arms it, and a timer disarms
     * it 2000 ms later.
     */
    private static Boolean isExit = false;
    /**
     * The latest location fix delivered by the GPS observer in initCity.
     */
    private BDLocation location;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "MainActivity onCreate ");
        super.onCreate(savedInstanceState);
        // The map SDK is initialized before setContentView so that map views in the inflated
        // layout find it ready.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_main);
        initViews();
        // Must be set before setTabSelection(0). The next line begins a transaction with it.
        fragmentManager = getFragmentManager();
        // On the first call homeFragment is still null, so the early return in setTabSelection is
        // skipped and the home tab is built.
        setTabSelection(0);
        // The reply arrives later in getVersionHandler and may lead to the update dialog.
        GetVersionRequest getVersionRequest = new GetVersionRequest(getVersionHandler);
        getVersionRequest.getSOAPResponse();
        // Paired with unregisterReceiver in onDestroy. Every completed download is broadcast here,
        // and the receiver filters by downloadID.
        registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 初始化布局元素
     */
    private void initViews() {
        home = (RelativeLayout) findViewById(R.id.home_layout);
        accident = (RelativeLayout) findViewById(R.id.accident_layout);
        repair = (RelativeLayout) findViewById(R.id.repair_layout);
        user = (RelativeLayout) findViewById(R.id.user_layout);
        mainTitle = (TextView) findViewById(R.id.title_main);
        userState = (TextView) findViewById(R.id.user_state);
        integrityState = (ImageButton) findViewById(R.id.integrity_icon);
        // Every clickable view shares the single listener below, which dispatches on the view id.
        integrityState.setOnClickListener(listener);
        home.setOnClickListener(listener);
        accident.setOnClickListener(listener);
        repair.setOnClickListener(listener);
        user.setOnClickListener(listener);
        userState.setOnClickListener(listener);
        integrityModel = (LinearLayout) findViewById(R.id.integrity_icon_lin);
        integrityModel.setOnClickListener(listener);
        findViewById(R.id.city).setOnClickListener(listener);
        findViewById(R.id.user_state).setOnClickListener(listener);
        // Runs last because it writes the city label found through findViewById.
        initCity();
    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Toggles the integrity view. For example, with isMap true the icon becomes
                // chioc_icon, LIST is sent and isMap becomes false. The next click sends MAP,
                // restores map_icon_new and sets isMap back to true.
                case R.id.integrity_icon_lin:
                    Handler handler = integrityFragment.getBusinessListHandler();

                    if (isMap) {
                        integrityState.setBackgroundResource(R.drawable.chioc_icon);
                        handler.sendEmptyMessage(IntegrityFragment.LIST);
                    } else {
                        integrityState.setBackgroundResource(R.drawable.map_icon_new);
                        handler.sendEmptyMessage(IntegrityFragment.MAP);
                    }
                    isMap = !isMap;
                    break;
                case R.id.city:
                    getCityList();
                    break;
                // Same toggle as the integrity_icon_lin case, triggered from the icon itself.
                case R.id.integrity_icon:
                    Handler handler1 = integrityFragment.getBusinessListHandler();

                    if (isMap) {
                        integrityState.setBackgroundResource(R.drawable.chioc_icon);
                        handler1.sendEmptyMessage(IntegrityFragment.LIST);
                    } else {
                        integrityState.setBackgroundResource(R.drawable.map_icon_new);
                        handler1.sendEmptyMessage(IntegrityFragment.MAP);
                    }
                    isMap = !isMap;
                    break;
                // The four tabs map to indexes 0 to 3 in setTabSelection.
                case R.id.home_layout:
                    setTabSelection(0);
                    break;
                case R.id.accident_layout:
                    setTabSelection(1);
                    break;
                case R.id.repair_layout:
                    setTabSelection(2);
                    break;
                case R.id.user_layout:
                    setTabSelection(3);
                    break;
                case R.id.user_state:
                    // Request code 2 routes the login result to the case 2 branch of
                    // onActivityResult.
                    if (!isLogin) {
                        startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), 2);
                    } else {
                        exitDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Asks for confirmation first. On confirm it clears the local flag and the application's login
     * data, hides R.id.change when the current layout has it, and restores the logged-out tab
     * labels. Cancel does nothing.
     */
    private void exitDialog() {
        Utils.showDialog(this, "提示", "确认要退出当前账号吗？", "确认", "取消", new OnCusDialogInterface() {
            @Override
            public void onConfirmClick() {
                isLogin = false;
                HAApplication.getInstance().setLoginData(null);
                View change = findViewById(R.id.change);
                if (change != null) {
                    // The null check skips this step when R.id.change is not in the current view
                    // tree.
                    change.setVisibility(View.GONE);
                }
                userState.setText("登录");
                ((TextView) findViewById(R.id.contacts_text)).setText("我要投诉");
                ((TextView) findViewById(R.id.news_text)).setText("诚信企业");
                // Rebuilds the current tab so a logged-out fragment replaces PendingFragment or
                // ProcessedFragment. On tab 0 with homeFragment already created, the early return
                // leaves the home tab untouched.
                setTabSelection(getTabaSelection());
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Returns focusIndex, the tab selected last.
     */
    private int getTabaSelection() {

        return focusIndex;
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。
     */
    public void setTabSelection(int index) {
        // Returns early only when the home tab is reselected after it exists. Any other index is
        // rebuilt, even when it equals focusIndex. For example, setTabSelection(2) after login
        // proceeds and swaps in processedFragment.
        if (focusIndex == index && focusIndex == 0 && homeFragment != null) {
            return;
        }
        // Updated before the switch, so an index outside 0 to 3 is still stored. That case only
        // clears the highlight and commits an empty transaction.
        focusIndex = index;
        // Resets every tab to the unfocused look, so the case below only has to highlight one tab.
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                // Tab 0 is the only tab that shows the city label.
                integrityModel.setVisibility(View.GONE);
                userState.setVisibility(View.VISIBLE);
                findViewById(R.id.city).setVisibility(View.VISIBLE);
                mainTitle.setText("消费维权通");
                home.setBackgroundResource(R.drawable.choice_focus);
                ((ImageView) findViewById(R.id.message_image)).setImageResource(R.drawable.choice_icon1_focus);
                ((TextView) findViewById(R.id.message_text)).setTextColor(getResources().getColor(android.R.color.white));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                // replace removes whichever fragment currently sits in R.id.content.
                transaction.replace(R.id.content, homeFragment);
                break;
            case 1:
                integrityModel.setVisibility(View.GONE);
                userState.setVisibility(View.VISIBLE);
                findViewById(R.id.city).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.contacts_image)).setImageResource(R.drawable.choice_icon5_focus);
                ((TextView) findViewById(R.id.contacts_text)).setTextColor(getResources().getColor(android.R.color.white));
                // When logged in, the second tab label changes from its default text to the
                // pending label.
                if (isLogin) {
                    mainTitle.setText("投诉单");
                    ((TextView) findViewById(R.id.contacts_text)).setText("待处理");
                } else {
                    mainTitle.setText("特别提示");
                }
                accident.setBackgroundResource(R.drawable.choice_focus);
                // Logged out shows ComplainFragment, and logged in shows PendingFragment.
                if (!isLogin) {
                    if (accidentFragment == null) {
                        accidentFragment = new ComplainFragment();
                    }
                    transaction.replace(R.id.content, accidentFragment);
                } else {
                    if (pendingFragment == null) {
                        pendingFragment = new PendingFragment();
                    }
                    transaction.replace(R.id.content, pendingFragment);
                }
                break;
            case 2:
                // Tab 2 hides the user label and shows the map/list toggle only when logged out.
                // Logged in, it reverses both.
                findViewById(R.id.city).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.news_text)).setTextColor(getResources().getColor(android.R.color.white));
                // The logged-out label for this tab is restored by the logout dialog, not here.
                if (isLogin) {
                    ((TextView) findViewById(R.id.news_text)).setText("已处理");
                }
                ((ImageView) findViewById(R.id.news_image)).setImageResource(R.drawable.choice_icon6_focus);
                repair.setBackgroundResource(R.drawable.choice_focus);
                if (!isLogin) {
                    mainTitle.setText("诚信企业");
                    integrityModel.setVisibility(View.VISIBLE);
                    userState.setVisibility(View.GONE);
                    if (integrityFragment == null) {
                        integrityFragment = new IntegrityFragment();
                    }
                    transaction.replace(R.id.content, integrityFragment);
                } else {
                    integrityModel.setVisibility(View.GONE);
                    userState.setVisibility(View.VISIBLE);
                    mainTitle.setText("投诉单");
                    if (processedFragment == null) {
                        processedFragment = new ProcessedFragment();
                    }
                    transaction.replace(R.id.content, processedFragment);
                }
                break;
            // Tab 3 is the same for both login states.
            case 3:
                integrityModel.setVisibility(View.GONE);
                userState.setVisibility(View.VISIBLE);
                findViewById(R.id.city).setVisibility(View.GONE);
                mainTitle.setText("更多");
                ((ImageView) findViewById(R.id.setting_image)).setImageResource(R.drawable.choice_icon4_focus);
                ((TextView) findViewById(R.id.setting_text)).setTextColor(getResources().getColor(android.R.color.white));
                user.setBackgroundResource(R.drawable.choice_focus);
                ((ImageView) findViewById(R.id.setting_image)).setImageResource(R.drawable.choice_icon4_focus);
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                }
                transaction.replace(R.id.content, settingFragment);
                break;
            default:
                break;
        }
        // commit schedules the fragment swap to run on the main thread, not immediately.
        transaction.commit();
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // Resets the backgrounds, text colours and icons of all four tabs. Tab label texts are
        // left alone; login and logout change those.
        home.setBackgroundResource(android.R.color.transparent);
        accident.setBackgroundResource(android.R.color.transparent);
        repair.setBackgroundResource(android.R.color.transparent);
        user.setBackgroundResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.setting_text)).setTextColor(getResources().getColor(android.R.color.tertiary_text_dark));
        ((TextView) findViewById(R.id.news_text)).setTextColor(getResources().getColor(android.R.color.tertiary_text_dark));
        ((TextView) findViewById(R.id.contacts_text)).setTextColor(getResources().getColor(android.R.color.tertiary_text_dark));
        ((TextView) findViewById(R.id.message_text)).setTextColor(getResources().getColor(android.R.color.tertiary_text_dark));
        ((ImageView) findViewById(R.id.message_image)).setImageResource(R.drawable.choice_icon1);
        ((ImageView) findViewById(R.id.contacts_image)).setImageResource(R.drawable.choice_icon5);
        ((ImageView) findViewById(R.id.news_image)).setImageResource(R.drawable.choice_icon6);
        ((ImageView) findViewById(R.id.setting_image)).setImageResource(R.drawable.choice_icon4);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key does anything here. super.onKeyDown is never called, and false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exitBy2Click();

        }

        return false;
    }

    /**
     * Worked timeline: a press at t=0 arms isExit and shows a toast; the timer disarms it at
     * t=2000 ms. A second press before then finishes the activity and ends the process.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // Timer runs its task on its own background thread. That thread writes the static
            // flag, then cancels the timer to end itself.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后取消退出状态
        } else {
            finish();
            // The process is killed right after finish() is requested, so later lifecycle
            // callbacks of this activity may not run.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 初始化城市
     */
    private void initCity() {
        ((TextView) findViewById(R.id.city)).setText(HAApplication.getInstance().getMyCity().getSa_Name());
        // The label starts from the application's stored city. Each GPS fix is kept locally and in
        // the application. When the fix has a non-empty address and its city differs from the
        // label text, the city dialog is shown.
        GpsUtil.getInstance(this).initGps(this, new GpsUtil.GPSObserver() {
            @Override
            public void LocationListener(BDLocation locations) {
                location = locations;
                HAApplication.getInstance().setLocation(locations);
                // A fix with an empty address string never opens the dialog.
                if (!TextUtils.isEmpty(location.getAddrStr())) {//地址信息
                    if (!((TextView) findViewById(R.id.city)).getText().equals(location.getCity())) {
                        openCityDailog(location.getCity());
                    }
                }
            }
        });
    }

    /**
     * 自定义Dialog
     *
     * @param city 城市名称
     */
    public void openCityDailog(String city) {
        // Builds the city prompt from a custom layout. "Switch" opens the city list instead of
        // applying the located city directly. Both buttons dismiss the dialog and call
        // hideGuideCheck.
        Log.e(TAG, "==========openCityDailog=====" + city + "=====");
        LinearLayout view = new LinearLayout(this);
        LayoutInflater inflater = getLayoutInflater();
        // With a parent given, the inflated layout is attached to view, so the lookups below
        // search through view.
        inflater.inflate(R.layout.dialog_city_select, view);

        TextView cityName = (TextView) view.findViewById(R.id.city_name);
        cityName.setText("定位显示您在" + city + "，您还可以");


        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                .setView(view);

        // Declared final so the button listeners can dismiss it.
        final AlertDialog alert = builder.create();

        // Taps outside the dialog are ignored. The back key can still cancel it because cancelable
        // keeps its default.
        alert.setCanceledOnTouchOutside(false);

        Button btn_change = (Button) view.findViewById(R.id.btn_change);
        btn_change.setText("切换到" + city);
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCityList();
                alert.dismiss();
                SharedPreferencesUtils.hideGuideCheck(MainActivity.this);
            }
        });

        view.findViewById(R.id.btn_canel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                SharedPreferencesUtils.hideGuideCheck(MainActivity.this);
            }
        });
        TextView gpsError = (TextView) view.findViewById(R.id.gps_error);
        gpsError.setText(" 定位错了，我不在" + city);
        alert.show();
    }

    /**
     * 获取城市列表
     */
    private void getCityList() {
        // The handler is created on the main thread, so handleMessage runs there. Once msg.what is
        // 300, the parsed city list is stored in the application and CityListActivity starts with
        // request code 1. Any other code shows a toast.
        CityListRequest cityListRequest = new CityListRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 300) {
                    SoapObject object = (SoapObject) msg.obj;
                    CityListRenponse cityListRenponse = new CityListRenponse(object);
                    cityListRenponse.parseSoapObject();
                    HAApplication application = HAApplication.getInstance();
                    application.setCityInfos(cityListRenponse.getCityInfo());
                    Intent intent = new Intent(MainActivity.this, CityListActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(MainActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                }
                // Whichever branch ran, the progress dialog is dismissed and cleared so later
                // calls start fresh.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }

            }
        }, "江苏省");
        cityListRequest.getSOAPResponse();
        // Assigned after the request starts. Because the reply is queued on the main thread, it is
        // handled only after this method returns, when the field is already set.
        mProgressDialog = Utils.showOnlyProgressDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult------->" + requestCode + ",resultCode---------->" + resultCode);
        // Request 1 comes from CityListActivity and request 2 from LoginActivity.
        switch (requestCode) {
            case 1:
                // Reads the city from the application whatever the resultCode. It saves the name
                // and code to preferences and updates the label.
                String cityName = HAApplication.getInstance().getMyCity().getSa_Name();
                SharedPreferencesUtils.addString(this, Constants.CURRENT_CITY, cityName);
                SharedPreferencesUtils.addString(this, Constants.CURRENT_CITY_CODE,
                        HAApplication.getInstance().getMyCity().getSa_Code());
                ((TextView) findViewById(R.id.city)).setText(cityName);
                break;
            case 2:
                // Only resultCode 0 counts as a login. It switches the labels to the logged-in
                // texts and rebuilds the current tab.
                if (resultCode == 0) {
                    userState.setText("退出");
                    isLogin = true;
                    ((TextView) findViewById(R.id.contacts_text)).setText("待处理");
                    ((TextView) findViewById(R.id.news_text)).setText("已处理");
                    Log.e(TAG, "getTabaSelection()----->" + getTabaSelection());
                    setTabSelection(getTabaSelection());
                } else {
                    // Returns before super.onActivityResult for any other login result code.
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * On message 300 with a non-null SOAP object, the result is parsed and compared to the
     * installed versionName. Message 520 shows a toast, and other codes are ignored.
     */
    Handler getVersionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300:
                    SoapObject soapObj = (SoapObject) msg.obj;
                    if (soapObj != null) {
                        GetVersionRenponse response = new GetVersionRenponse(soapObj);
                        response.parseSoapObject();
                        Log.v("HC", response.getResult());
                        // Exact string comparison: installed "1.0" against server "1.1" opens the
                        // dialog, while identical strings do nothing. Any difference prompts, in
                        // either direction.
                        if (!response.getResult().equals(getVersion())) {
                            AlertDialog dialog = null;
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            dialog = builder.setTitle("提示").setMessage("当前版本为" + getVersion() + "，有新的版本更新，是否立刻下载？").
                                    setNegativeButton("取消", null)
                                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The download link is fetched only after the user
                                            // agrees. Its reply goes to getShareHandler.
                                            GetShareRequest getShareRequest = new GetShareRequest(getShareHandler);
                                            getShareRequest.getSOAPResponse();
                                        }
                                    }).create();
                            dialog.show();
                        }
                    }
                    break;
                case 520:
                    Toast.makeText(MainActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * On message 300 with a non-null object, the parsed result is used as the download URL.
     */
    Handler getShareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300:
                    SoapObject soapObj = (SoapObject) msg.obj;
                    if (soapObj != null) {

                        GetShareRenponse response = new GetShareRenponse(soapObj);
                        response.parseSoapObject();
                        download(response.getResult());
                    }
                    break;
                case 520:
                    Toast.makeText(MainActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Holds -1 until download() stores the id DownloadManager returns. The receiver compares each
     * completed id against it.
     */
    private long downloadID = -1l;

    public void setDownloadID(long downloadID) {
        this.downloadID = downloadID;
    }

    /**
     * Queues the file for mobile or Wi-Fi, keeps a completion notification, and stores it in the
     * public Downloads folder. The MIME type comes from the URL's extension.
     */
    public void download(String url) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        // 设置允许使用的网络类型，这里是移动网络和wifi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        // 在通知栏显示，下载完成后仍保留通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // 设置可见和可管理
        request.setVisibleInDownloadsUi(true);
        // sdcard的目录下的download文件夹
        int index = url.lastIndexOf("/");
        String fname = url.substring(index + 1);
        request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, fname);
        // The id returned by enqueue lets the receiver pick this download out of every completion
        // broadcast.
        long id = downloadManager.enqueue(request);
        setDownloadID(id);
    }

    /**
     * Returns the manifest versionName, or null when the package lookup throws.
     */
    public String getVersion() {
        String versionName = null;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;//版本名
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Created with the activity, so it already exists when onCreate registers it.
     */
    private DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();

    /**
     * Inner class, so it reads the activity's downloadID and starts activities through it.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long downId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Only the download queued by download() triggers an install. Other completions
                // are ignored.
                if (downloadID == downId) {
                    DownloadManager dManager = (DownloadManager)
                            getSystemService(Context.DOWNLOAD_SERVICE);
                    // Opens the downloaded file with the APK MIME type so the system package
                    // installer handles it.
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(dManager.getUriForDownloadedFile(downloadID),
                            "application/vnd.android.package-archive");
                    startActivity(install);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Balances the registerReceiver call made in onCreate.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
