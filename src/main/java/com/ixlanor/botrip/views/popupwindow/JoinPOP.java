/*
 * Shows a full-screen sign-up form for one activity, collects a name, an ID-card number and a
 * phone number, checks them and submits them in the background. The constructors inflate the
 * layout and build the popup once through initView, and show clears the form before each display.
 * Pressing confirm runs checkInputData, and only when every field passes does it start a NetTask
 * with the typed values, then close and clear the form. The task's result string picks the message
 * shown to the user, and the result "0000" also calls the optional IRefDateListener.
 */
package com.ixlanor.botrip.views.popupwindow;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlanor.botrip.R;
import com.ixlanor.botrip.biz.ActiveSubmitBiz;
import com.ixlanor.botrip.common.BoApplication;
import com.ixlanor.botrip.common.COMMON.CheckPhone;
import com.ixlanor.botrip.common.toast.Crouton;
import com.ixlanor.botrip.common.toast.Style;

/**
 * The popup is the click listener for its own close and confirm buttons, so onClick dispatches on
 * the id of the view that was tapped.
 */
public class JoinPOP implements View.OnClickListener{

    private PopupWindow popupWindow;
    private View popView;
    private Context context;
    private String activeId;
    private EditText name_text,idcard_text,phone_text;
    private TextView phone_warn,name_warn,idcard_warn;
    private Button btn_close,btn_confirm;

    /**
     * Optional. The two-argument constructor leaves it null, and then a "0000" result only shows
     * its message.
     */
    private IRefDateListener iRefDateListener;

    public JoinPOP(Context context,String activeId){
        this.context=context;
        this.activeId = activeId;
        initView();
    }
    public JoinPOP(Context context,String activeId,IRefDateListener iRefDateListener){
        this.context=context;
        this.activeId = activeId;
        this.iRefDateListener = iRefDateListener;
        initView();
    }
    /**
     * Changes the activity id used by later submissions. The id is read when confirm is pressed,
     * so a NetTask that has already started keeps the id it was built with.
     */
    public void setid(String _id){
        this.activeId = _id;
    }

    private void initView(){
        popView= LayoutInflater.from(context).inflate(R.layout.pop_active_join,null,true);
        name_text = (EditText) popView.findViewById(R.id.name_text);
        idcard_text = (EditText) popView.findViewById(R.id.idcard_text);
        phone_text = (EditText) popView.findViewById(R.id.phone_text);

        name_warn = (TextView) popView.findViewById(R.id.name_warn);
        idcard_warn = (TextView) popView.findViewById(R.id.idcard_warn);
        phone_warn = (TextView) popView.findViewById(R.id.phone_warn);

        btn_close = (Button) popView.findViewById(R.id.btn_close);
        btn_confirm = (Button) popView.findViewById(R.id.btn_confirm);
        btn_close.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // The popup fills the screen and is focusable so its EditTexts can take keyboard input.
        // The background drawable lets outside taps and back close it, and ADJUST_RESIZE shrinks
        // the content when the soft keyboard opens.
        popupWindow=new PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void show(View view){
        // Empties all three inputs and collapses the warnings first, so each showing starts from a
        // blank form even if the last one was closed with errors.
        reSetWarnView();
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // 提交到服务器
                if(checkInputData()){
                    String uid = BoApplication.cache.getAsString("userid");
                    // The typed values are copied into the task here, before reSetWarnView below
                    // empties the fields; doing those steps the other way round would submit empty
                    // strings. Arguments go by position: contact gets the name, Tel the phone and
                    // Num the fixed string "1", while orgCode, email, Qq and content are empty.
                    new NetTask("",activeId,uid,name_text.getText().toString(),phone_text.getText().toString(),"1","","","",idcard_text.getText().toString()).execute();
                    // The form closes at once, and the outcome appears later as a crouton from
                    // onPostExecute.
                    dismiss();
                    reSetWarnView();
                }
                break;
        }
    }

    /**
     * Checks all three fields without stopping at the first failure, so every bad field shows its
     * warning at the same time; it returns true only if none failed. Example: name "A", a
     * 17-character ID and phone "1380000" set the ID and phone warnings and return false.
     */
    private boolean checkInputData(){
        String name= name_text.getText().toString(),
                idcard= idcard_text.getText().toString(),
                phone = phone_text.getText().toString();

        boolean  result  = true;

        //获得三个TextView警告业的布局参数
        ViewGroup.LayoutParams name_warn_p = name_warn.getLayoutParams();
        // Warning rows grow to 48 raw pixels, not dp, to make room for a message. reSetWarnView
        // shrinks them back to 5. Only a failing field changes the height of its row.
        ViewGroup.LayoutParams idcard_warn_p = idcard_warn.getLayoutParams();
        ViewGroup.LayoutParams phone_warn_p = phone_warn.getLayoutParams();

        if(name.equals("") || name == null )
        {
            name_warn_p.height = 48;
            name_warn.setLayoutParams(name_warn_p);
            name_warn.setText("姓名不能为空");
            result = false;
        }
        if(idcard.equals("") || idcard == null ){
            idcard_warn_p.height = 48;
            idcard_warn.setLayoutParams(idcard_warn_p);
            idcard_warn.setText("身份证不能为空");
            result = false;
        }else{
            // The ID is checked only for a length of at least 18 characters; its characters and
            // any greater length are not examined.
            if(idcard.length()<18){
                idcard_warn_p.height = 48;
                idcard_warn.setLayoutParams(idcard_warn_p);
                idcard_warn.setText("身份证格式错误");
                result = false;
            }
        }
        if(phone.equals("") || phone == null)
        {
            phone_warn_p.height = 48;
            phone_warn.setLayoutParams(phone_warn_p);
            phone_warn.setText("手机号不能为空");
            // Only the phone warning is also made VISIBLE, because reSetWarnView sets it GONE; the
            // name and ID warnings are only resized and given text.
            phone_warn.setVisibility(View.VISIBLE);
            result = false;
        }else{
            // The length test short-circuits, so isMobileNO only sees inputs of 11 or more
            // characters.
            if(phone.length() < 11 || !isMobileNO(phone))
            {
                phone_warn_p.height = 48;
                phone_warn.setLayoutParams(phone_warn_p);
                phone_warn.setText("手机号格式错误");
                phone_warn.setVisibility(View.VISIBLE);
                result = false;
            }
        }

        return result;
    }
    /**
     * Returns the form to its starting state: each warning row goes back to height 5 with no text,
     * the phone warning is hidden and all three inputs are emptied. It runs before each show and
     * after each accepted submission.
     */
    private void reSetWarnView(){
        ViewGroup.LayoutParams name_warn_p = name_warn.getLayoutParams();
        name_warn_p.height = 5;
        ViewGroup.LayoutParams idcard_warn_p = idcard_warn.getLayoutParams();
        idcard_warn_p.height = 5;
        ViewGroup.LayoutParams phone_warn_p = phone_warn.getLayoutParams();
        phone_warn_p.height = 5;

        name_warn.setLayoutParams(name_warn_p);
        name_warn.setText("");
        name_text.setText("");
        idcard_warn.setLayoutParams(idcard_warn_p);
        idcard_warn.setText("");
        idcard_text.setText("");
        phone_warn.setVisibility(View.GONE);
        phone_warn.setLayoutParams(phone_warn_p);
        phone_warn.setText("");
        phone_text.setText("");

    }
    public void dismiss(){
        popupWindow.dismiss();
    }

    /**
     * The phone format rule comes entirely from CheckPhone.isMobileNO.
     */
    public boolean isMobileNO(String mobiles){
        return CheckPhone.isMobileNO(mobiles);
    }


    /**
     * The host's callback. ref is called on the main thread, and only when the submission returns
     * "0000".
     */
    public interface IRefDateListener{
        public void ref();
    }
    /**
     * Runs the submission off the UI thread. doInBackground passes the stored fields to
     * ActiveSubmitBiz.ActiveSubmitDao, and onPostExecute, back on the UI thread, turns the
     * returned string into a message. As an inner class it reads context and iRefDateListener from
     * the popup that created it.
     */
    class NetTask extends AsyncTask<Void, Void, String> {
        String orgCode;
        String activityId ;
        String viewerId ;
        String contact ;
        String Tel;
        String Num;
        String email ;
        String Qq ;
        String content ;
        String idcard;

        public NetTask(String orgCode,String activityId ,String viewerId,	String contact ,	String Tel
                ,String Num,	String email ,	String Qq ,	String content ,	String idcard ){
            this.orgCode = orgCode;
            this.activityId = activityId ;
            this.viewerId = viewerId ;
            this.contact = contact ;
            this.Tel =	Tel;
            this.Num = Num;
            this.email = email;
            this.Qq = Qq;
            this.content = content;
            this.idcard = idcard;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return ActiveSubmitBiz.ActiveSubmitDao(orgCode, activityId,viewerId ,contact,	Tel,Num,	email,	Qq,	content,	idcard);
        }

        @Override
        protected void onPostExecute(String s) {
            Log.e("报名结果："  ,s+"，活动ID：" + activityId);
            // The result is compared with four known codes, each showing its own message, and any
            // other string falls through to the last branch. Only "0000" also calls the listener,
            // before its message.
            if (s.equals("0000")){
                if(iRefDateListener != null)
                    iRefDateListener.ref();

                // Cancelling first clears any crouton still showing or queued, so the new message
                // appears at once. The context passed to the popup must be an Activity for this
                // cast.
                Crouton.cancelAllCroutons();
                Crouton.makeText((Activity) context, "提交成功", Style.INFO).show();
            }
            else if (s.equals("0004")){
                Crouton.cancelAllCroutons();
                Crouton.makeText((Activity)context, "超过报名限制", Style.INFO).show();
            }
            else if (s.equals("0007")){
                Crouton.cancelAllCroutons();
                Crouton.makeText((Activity)context, "已超过报名截止时间", Style.INFO).show();
            }
            else if (s.equals("0006")){
                Crouton.cancelAllCroutons();
                Crouton.makeText((Activity)context, "该用户已经预约过该活动", Style.INFO).show();
            }
            else{
                Crouton.cancelAllCroutons();
                Crouton.makeText((Activity)context, "报名失败", Style.INFO).show();
            }
        }
    }

}
