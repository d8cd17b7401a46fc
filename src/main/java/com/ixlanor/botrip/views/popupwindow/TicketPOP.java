/*
 * Shows a full-screen popup form for reserving a ticket: name, ID type and number, visit date and
 * ticket count. Building it starts a background fetch of the server's clock into nowData, which
 * the date picker uses to reject dates before today. The radio group's listener sets radioButton
 * and typestr, and the confirm handler reads both to choose which ID field to submit. On confirm,
 * the form is checked, a NetTask sends the order off the UI thread, and a toast reports the result
 * code. show() clears the text fields before each display.
 */
package com.ixlanor.botrip.views.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.TicketSubmitBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.wheelwidget.widget.DatePicker;
import com.ixlanor.botrip.model.API;
import com.ixlanor.botrip.model.TicketModel.TicketAppModel;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TicketPOP implements View.OnClickListener {
    private Context context;
    private TicketAppModel ticketAppModels;
    private View popView;
    private PopupWindow popupWindow;
    /**
     * Each of idcard_text, idcard_text2 and idcard_text3 holds the number for one card type, and
     * the radio listener shows only one of them; idcard_text5 is hidden on any type change and
     * only shows a hint toast when clicked.
     */
    private EditText name_text,idcard_text,idcard_text2,idcard_text3,idcard_text5;
    private RelativeLayout btn_date;
    private com.ixlanor.botrip.common.wheelwidget.widget.DatePicker dp_test;
    private LinearLayout time_window;
    private Button btn_timeclose,btn_close,btn_confirm;
    private TextView tv_date_text,name_warn,tv_ticketsum;
    private RadioGroup myRadioGroup;
    private ImageView btn_sub,btn_add;
    /**
     * Starts at 1; the minus button never takes it below 1, and the plus button has no upper
     * limit.
     */
    private int ticketsum=1;
    /**
     * Null until getBJTime succeeds; while it is null, every date picked is cleared with a
     * network-error toast.
     */
    private Date nowData;
    /**
     * True means the date picker is hidden, so the next btn_date click opens it; false means the
     * next click closes it.
     */
    private boolean firstAction = true;
    /**
     * Null until the user checks a card type; confirm refuses to submit while it is null.
     */
    private RadioButton radioButton;
    /**
     * "1", "2" or "3" picks which ID field is read on confirm; if the user never changes the radio
     * group, idcard_text is read.
     */
    private String typestr = "1";
    /**
     * All views and listeners are built here, so the server-time request starts when the object is
     * created, not when it is shown.
     */
    public TicketPOP(Context context,TicketAppModel ticketAppModels) {
        this.context = context;
        this.ticketAppModels = ticketAppModels;
        initView();       
    }

    @SuppressLint("InflateParams")
	private void initView() {
        //异步获取服务器当前时间
        new getBJTime().execute();
        // No parent is given, so the attachToRoot flag has no effect and the root layout params
        // come from the popup instead.
        popView = LayoutInflater.from(context).inflate(
                R.layout.pop_ticket_sub, null,true);
        //绑定
        name_text = (EditText) popView.findViewById(R.id.name_text);
        idcard_text= (EditText) popView.findViewById(R.id.idcard_text);
        idcard_text2 = (EditText) popView.findViewById(R.id.idcard_text2);
        idcard_text3 = (EditText) popView.findViewById(R.id.idcard_text3);
        idcard_text5 = (EditText) popView.findViewById(R.id.idcard_text5);
        btn_date = (RelativeLayout) popView.findViewById(R.id.btn_date);
        dp_test = (com.ixlanor.botrip.common.wheelwidget.widget.DatePicker) popView.findViewById(R.id.dp_test);
        tv_date_text = (TextView) popView.findViewById(R.id.tv_date_text);
        time_window = (LinearLayout) popView.findViewById(R.id.time_window);
        btn_timeclose = (Button) popView.findViewById(R.id.btn_timeclose);
        myRadioGroup = (RadioGroup) popView.findViewById(R.id.myRadioGroup);
        btn_sub = (ImageView) popView.findViewById(R.id.btn_sub);
        btn_add = (ImageView) popView.findViewById(R.id.btn_add);
        tv_ticketsum = (TextView) popView.findViewById(R.id.tv_ticketsum);
        name_warn = (TextView) popView.findViewById(R.id.name_warn);
        btn_close = (Button) popView.findViewById(R.id.btn_close);
        btn_confirm = (Button) popView.findViewById(R.id.btn_confirm);
        btn_close.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                radioButton = (RadioButton) popView.findViewById(radioButtonId);
                String cardType = radioButton.getText().toString();
                // The decision rests on the label text: the two matched labels give "1" and "2",
                // and any other label gives "3".
                if("身份证".equals(cardType)){
                    typestr = "1";
                    idcard_text5.setVisibility(View.GONE);
                    idcard_text.setVisibility(View.VISIBLE);
                    idcard_text2.setVisibility(View.GONE);
                    idcard_text3.setVisibility(View.GONE);
                }else if("军官证".equals(cardType)){
                    typestr = "2";
                    idcard_text5.setVisibility(View.GONE);
                    idcard_text.setVisibility(View.GONE);
                    idcard_text2.setVisibility(View.VISIBLE);
                    idcard_text3.setVisibility(View.GONE);
                }else{
                    typestr = "3";
                    idcard_text5.setVisibility(View.GONE);
                    idcard_text.setVisibility(View.GONE);
                    idcard_text2.setVisibility(View.GONE);
                    idcard_text3.setVisibility(View.VISIBLE);
                }
            }
        });
        //选择日期监听
        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the picker: the first click opens it and attaches the change listener,
                // the next click hides it.
                if(firstAction){
                    // A new listener is attached each time the picker opens, replacing the
                    // previous one.
                    dp_test.setOnChangeListener(new com.ixlanor.botrip.common.wheelwidget.widget.DatePicker.OnChangeListener() {
                        @Override
                        public void onChange(int year, int month, int day, int day_of_week) {
                            // The text is written first and cleared if the date is rejected, so
                            // tv_date_text is non-empty only for an accepted date, which confirm
                            // requires.
                            tv_date_text.setText(year+"年"+month+"月"+day+"日");
                            SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd");
                            try {
                                    if(nowData!=null){
                                    // Formatting and then reparsing drops the time of day, so an
                                    // afternoon server time becomes midnight of that day and
                                    // picking the same day is not "before" it.
                                    String nowdate2 = sdf.format(nowData);
                                    Date nowdate3 = sdf.parse(nowdate2);
                                    // parse reads only as far as the pattern needs, so the
                                    // trailing slash is ignored.
                                    Date selectedDate =sdf.parse(year+"/"+month+"/"+day+"/");
                                    if(selectedDate.before(nowdate3)){
                                        tv_date_text.setText("");
                                        Toast.makeText(context, "时间不能早于今天！", Toast.LENGTH_SHORT).show();
                                    }
                                    }else{
                                        tv_date_text.setText("");
                                        Toast.makeText(context, "网络异常！无法获取北京时间！", Toast.LENGTH_SHORT).show();
                                    }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    time_window.setVisibility(View.VISIBLE);
                    firstAction = false ;
                }else {
                    time_window.setVisibility(View.GONE);
                    firstAction = true ;
                }
            }
        });
        // Each tap adds one ticket and shows the new count.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketsum++;
                tv_ticketsum.setText(""+ticketsum);
            }
        });
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at 3 a tap gives 2; at 1 the count stays 1.
                if(ticketsum>0){
                    if(1>=ticketsum){
                        ticketsum = 1;
                        tv_ticketsum.setText(""+ticketsum);
                    }else{
                        ticketsum--;
                        tv_ticketsum.setText(""+ticketsum);
                    }

                }

            }
        });
        btn_timeclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting firstAction keeps the btn_date toggle in step, so its next click opens
                // the picker again.
                time_window.setVisibility(View.GONE);
                firstAction = true ;
            }
        });
        idcard_text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "请选择证件类型", Toast.LENGTH_SHORT).show();
            }
        });
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the EditTexts take keyboard input; the background drawable lets outside
        // touches dismiss the popup on older platform versions.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup resizes so the form stays above the soft keyboard.
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void show(View view) {
        // Clears the text fields and shrinks name_warn before each display; the ticket count and
        // the checked radio button are kept.
        reSetWarnView();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
       popupWindow.dismiss();
    }



    @Override
    public void onClick(View v) {
        // Only btn_close and btn_confirm are registered with this listener.
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                if(radioButton!=null){
                    String name = name_text.getText().toString();
                    String selectType = radioButton.getText().toString();
                    // typestr picks the same field the radio listener made visible.
                    String idcard="";
                    if("1".equals(typestr)){
                        idcard = idcard_text.getText().toString();
                    }else if("2".equals(typestr)){
                        idcard = idcard_text2.getText().toString();
                    }else {
                        idcard = idcard_text3.getText().toString();
                    }
                    // Count and date come from the TextViews, so the date is empty unless the
                    // picker accepted one.
                    String tisum = tv_ticketsum.getText().toString();
                    String datetext = tv_date_text.getText().toString();
                    if (checkInputData(name, selectType, idcard,tisum ,datetext )) {
                        //执行请求
                        String uid = BoApplication.cache.getAsString("userid");
                        // The card label is mapped to a type code and sent with the form values;
                        // the popup closes at once and the result arrives later as a toast.
                        new NetTask(ticketAppModels.getOrg_code(),  uid,ticketAppModels.getId(), name, formatType(selectType), idcard, "130000000000", tisum, datetext, "").execute();
                        dismiss();
                        // Clears the fields so a rejected or finished order does not leave old
                        // input behind.
                        reSetWarnView();
                    }
                }else{
                    Toast.makeText(context, "证件类型不能为空", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    /**
     * Checks the fields in order and toasts only the first empty one; true means every field is
     * non-empty.
     */
    private boolean checkInputData(String name, String selectType, String idcard,String tisum ,String datetext ) {
        String res ="";
        boolean result = true;
        if("".equals(name)){
            res = "姓名不能为空";
            result = false;
        }else if("".equals(selectType)){
            res = "证件类型不能为空";
            result = false;
        } else if ("".equals(idcard)) {
            res = "证件号码不能为空";
            result = false;
        } else if ("".equals(tisum)) {
            res = "票数不能为空";
            result = false;
        } else if ("".equals(datetext)) {
            res = "时间不能为空";
            result = false;
        }
        if (!"".equals(res)) {

            Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Maps the card label to a code: the two known labels give "IDCARD" and "SOLD", any other
     * non-empty label gives "PASS", and an empty label gives "".
     */
    private String formatType(String selectType) {
        String result = "";
        if (!selectType.equals("") && result != null) {
            if (selectType.equals("身份证")) {
                result = "IDCARD";
            } else if (selectType.equals("军官证")) {
                result = "SOLD";
            } else {
                result = "PASS";
            }
        }

        return result;
    }
    private boolean checkInputData() {
        String name = name_text.getText().toString();
        String idcard = "";
        if("1".equals(typestr)){
            idcard = idcard_text.getText().toString();
        }else if("2".equals(typestr)){
            idcard = idcard_text2.getText().toString();
        }else {
            idcard = idcard_text3.getText().toString();
        }
        boolean result = true;
        android.view.ViewGroup.LayoutParams name_warn_p = name_warn.getLayoutParams();
        if (name.equals("") || name == null) {
            name_warn_p.height = 36;
            name_warn.setLayoutParams(name_warn_p);
            name_warn.setText("姓名不能为空");
            result = false;
        }
        if (idcard.equals("") || idcard == null) {
            result = false;

        } else {
            if (idcard.length() < 18) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Shrinks name_warn to a 5-pixel strip and clears it along with the name, date and all three
     * ID fields.
     */
    private void reSetWarnView() {
        android.view.ViewGroup.LayoutParams name_warn_p = name_warn.getLayoutParams();
        name_warn_p.height = 5;
        name_warn.setLayoutParams(name_warn_p);
        name_warn.setText("");
        name_text.setText("");
        tv_date_text.setText("");
        idcard_text.setText("");
        idcard_text2.setText("");
        idcard_text3.setText("");
    }

    /**
     * Holds copies of the form values taken at confirm time, so later edits to the form do not
     * change the request.
     */
    class NetTask extends AsyncTask<Void, Void, String> {
        String orgCode, viewerId, ticketId, contact, type, idcard, tel, num, orderDate, content;

        public NetTask(String orgCode, String viewerId, String ticketId, String contact, String type,
                       String idcard, String tel, String num, String orderDate, String content) {

            super();
            this.orgCode = orgCode;
            this.viewerId = viewerId;
            this.ticketId = ticketId;
            this.contact = contact;
            this.type = type;
            this.idcard = idcard;
            this.tel = tel;
            this.num = num;
            this.orderDate = orderDate;
            this.content = content;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {

            // The blocking submit call runs here, off the UI thread; the string it returns is the
            // result code read in onPostExecute.
            String string = TicketSubmitBiz.TicketSubmitDao(orgCode, viewerId, ticketId, contact, type, idcard, tel,
                    num, orderDate, content);
            return string;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("预约门票结果：", result);
            // "0000" shows success, "0006" shows that this user has already reserved this ticket,
            // and any other code shows a failure toast.
            if (result.equals("0000")) {
                Toast.makeText(context, "预约成功", Toast.LENGTH_SHORT).show();
                
            }else if(result.equals("0006")){
                Toast.makeText(context, "该用户已经预约过该门票", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //获取服务器上时间
    class getBJTime extends AsyncTask<Void, Void, Date>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Date doInBackground(Void... params) {
            Date date = null;
            try {
                // The system property "botrip.time" overrides the URL; otherwise the API server is
                // used, and only the response's Date header is read.
                URL url = new URL(System.getProperty("botrip.time", API.getServer()));
                URLConnection connection = url.openConnection();
                connection.connect();
                // URLConnection.getDate returns 0 when the response has no Date header.
                long dateL = connection.getDate();
                date = new Date(dateL);
                return date;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after an exception, so it returns null.
            return date;
        }

        @Override
        protected void onPostExecute(Date date) {
            super.onPostExecute(date);
            // A failed fetch leaves nowData as it was, so the picker keeps rejecting dates while
            // it is null.
            if(date!=null){
                nowData = date;
            }
        }
    }
}
