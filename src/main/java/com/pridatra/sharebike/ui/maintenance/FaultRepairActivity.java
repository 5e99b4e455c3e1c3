/*
 * Lets a user report a bike fault: the bike number is typed or arrives as a MessageEvent, one
 * question type is chosen from two radio groups, and photos and a remark are optional. Photos come
 * from the TakePhoto base class through a chooser dialog. Each successful pick updates the
 * thumbnails and pathList, then upLoad sends the whole list and keeps the server's picture string
 * in mPics. At submit, etTextIsEmpty checks the number and question, then getHttpMalfunction sends
 * them with mPics and the remark. EventBus delivery is open only between registration in onCreate
 * and unregistration in onDestroy.
 */
package com.pridatra.sharebike.ui.maintenance;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.orhanobut.logger.Logger;
import com.pridatra.sharebike.Config;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.api.Api;
import com.pridatra.sharebike.api.HttpResult;
import com.pridatra.sharebike.api.Nsubscriber;
import com.pridatra.sharebike.model.MessageEvent;
import com.pridatra.sharebike.model.entity.FaultRepairPicBean;
import com.pridatra.sharebike.ui.Iinterface.SubscriberListener;
import com.pridatra.sharebike.ui.MainActivity;
import com.pridatra.sharebike.ui.login.LoginByPhoneActivity;
import com.pridatra.sharebike.ui.unlock.ScanUnlockActivity;
import com.pridatra.sharebike.ui.widget.ClearEditText;
import com.pridatra.sharebike.util.ImageLoaderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 故障报修
 */

public class FaultRepairActivity extends TakePhotoActivity {

    @BindView(R.id.cet_cycle_number)
    ClearEditText cetCycleNumber;
    @BindView(R.id.rg_one)
    RadioGroup rgOne;
    @BindView(R.id.rg_two)
    RadioGroup rgTwo;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Set only by the radio button clicks and null until one is clicked, which etTextIsEmpty
     * rejects before any request is sent.
     */
    private String question; //问题类型
    /**
     * Written only by a successful upload response and sent as-is at submit, so it holds the
     * result of the last upload that finished, or null if none has.
     */
    private String mPics; //图片的名称集合

    /**
     * Created empty in onCreate and given its layout and click listeners again on every
     * showTakePhotoDlg call.
     */
    private AlertDialog take_photo_dlg; //选取图片源
    /**
     * Set by getImgFile to the capture target; the capture call also receives the same Uri
     * directly as the return value.
     */
    private Uri imageUri;


    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_photo_one)
    ImageView ivPhotoOne;
    @BindView(R.id.iv_photo_two)
    ImageView ivPhotoTwo;
    @BindView(R.id.iv_photo_there)
    ImageView ivPhotoThere;
    /**
     * Counts successful picks; mType % 3 + 1 gives the slot the next pick fills, so 0 gives slot
     * 1, 1 gives 2, 2 gives 3 and 3 wraps back to slot 1.
     */
    private int mType = 0;

    /**
     * Local paths sent by upLoad, in slot order; after a slot-one pick it holds at least one path
     * and after a slot-two pick at least two.
     */
    List<String> pathList; //图片集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_repair);
        ButterKnife.bind(this);

        // Must pair with the unregister call in onDestroy, or the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this);

        pathList = new ArrayList<>();

        take_photo_dlg = new AlertDialog.Builder(this).create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can write to the view; the message replaces any number the
     * user already typed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(MessageEvent messageEvent) {

        cetCycleNumber.setText(messageEvent.getMessage());

        Logger.e(messageEvent.getMessage());
    }

    /**
     * 事件监听
     * @param view 被点击的控件
     */
    @OnClick({R.id.iv_left, R.id.btn_register, R.id.layout_scan,
            R.id.rb_question01, R.id.rb_question02, R.id.rb_question03,
            R.id.rb_question04, R.id.rb_question05, R.id.rb_question06,
            R.id.iv_photo
    })
    public void onViewClicked(View view) {
        // A click in one radio group clears the other, so only one type looks checked across both
        // groups, and question keeps the label of the last button clicked.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_register: //保存提交
                etTextIsEmpty();
                break;
            case R.id.layout_scan: //扫一扫
                // The tag 3 travels as the activity_end extra and 1003 is the request code for the
                // result.
                startActivityForResultSingle(ScanUnlockActivity.class, 3, 1003);
                break;
            case R.id.rb_question01: //问题类型1
                question = "无法开锁";
                rgTwo.clearCheck();
                break;
            case R.id.rb_question02: //问题类型2
                question = "二维码损坏";
                rgTwo.clearCheck();
                break;
            case R.id.rb_question03: //问题类型3
                question = "举报违停";
                rgTwo.clearCheck();
                break;
            case R.id.rb_question04: //问题类型4
                question = "零件损坏";
                rgOne.clearCheck();
                break;
            case R.id.rb_question05: //问题类型5
                question = "车辆异响";
                rgOne.clearCheck();
                break;
            case R.id.rb_question06: //问题类型6
                question = "其他问题";
                rgOne.clearCheck();
                break;
            case R.id.iv_photo:
                //获取上传的图片
                showTakePhotoDlg();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转至某个activity，含有返回值
     *
     * @param clz         目标activity
     * @param activityTag 当前activity标记
     * @param requestCode 请求码
     */
    public void startActivityForResultSingle(final Class<?> clz, final int activityTag, int requestCode) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("activity_end", activityTag);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 获取图片文件
     *
     * @return 图片文件的Uri
     */
    private Uri getImgFile() {
        // Each call builds a new name from the current time in milliseconds, so two captures in
        // the same millisecond would share a file.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder under external storage is created on first use, since the capture needs
        // the parent directory to exist.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        return imageUri;
    }

    /**
     * 图片选择对话框
     */
    private void showTakePhotoDlg() {
        // The layout is set only after show(), because an AlertDialog installs its own content
        // when first shown, which would replace a layout set earlier.
        take_photo_dlg.show();
        take_photo_dlg.getWindow().setContentView(R.layout.dialog_photo_icon);

        take_photo_dlg.getWindow().findViewById(R.id.photo_source_photo_graph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最多选择3张
                getTakePhoto().onPickMultiple(3);
                // The dialog closes once the pick starts; the outcome comes back through
                // takeSuccess, takeFail or takeCancel.
                if (take_photo_dlg != null)
                    take_photo_dlg.dismiss();
            }
        });
        take_photo_dlg.getWindow().findViewById(R.id.photo_source_taking_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTakePhoto().onPickFromCapture(getImgFile()); //拍照
                if (take_photo_dlg != null)
                    take_photo_dlg.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results, including request 1003 from the scanner, are handed only to the base class;
        // nothing here reads the returned data.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // Exactly one of the three slot blocks runs per call, because mType changes only after all
        // of them. Whatever the slot, a pick of two or three images fills the thumbnails starting
        // from the first one.
        if ((mType % 3 + 1) == 1) {
            if (result.getImages().size() == 3) {
                ivPhotoThere.setVisibility(View.VISIBLE);
                ivPhotoTwo.setVisibility(View.VISIBLE);
                ivPhotoOne.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoOne, result.getImages().get(0).getOriginalPath());
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoTwo, result.getImages().get(1).getOriginalPath());
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoThere, result.getImages().get(2).getOriginalPath());

                // pathList holds what is uploaded. Any pick in slot one and any pick of two or
                // three images clears it first; a single image in slot two or three joins the
                // photos before its slot. Thumbnails from earlier picks are not hidden here.
                pathList.clear();

                pathList.add(result.getImages().get(0).getOriginalPath());
                pathList.add(result.getImages().get(1).getOriginalPath());
                pathList.add(result.getImages().get(2).getOriginalPath());
            } else if (result.getImages().size() == 2) {
                ivPhotoTwo.setVisibility(View.VISIBLE);
                ivPhotoOne.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoOne, result.getImages().get(0).getOriginalPath());
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoTwo, result.getImages().get(1).getOriginalPath());


                pathList.clear();

                pathList.add(result.getImages().get(0).getOriginalPath());
                pathList.add(result.getImages().get(1).getOriginalPath());
            } else {
                ivPhotoOne.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoOne, result.getImage().getOriginalPath());


                pathList.clear();

                pathList.add(result.getImage().getOriginalPath());
            }
        }
        if ((mType % 3 + 1) == 2) {
            if (result.getImages().size() == 3) {
                ivPhotoThere.setVisibility(View.VISIBLE);
                ivPhotoTwo.setVisibility(View.VISIBLE);
                ivPhotoOne.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoOne, result.getImages().get(0).getOriginalPath());
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoTwo, result.getImages().get(1).getOriginalPath());
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoThere, result.getImages().get(2).getOriginalPath());

                pathList.clear();

                pathList.add(result.getImages().get(0).getOriginalPath());
                pathList.add(result.getImages().get(1).getOriginalPath());
                pathList.add(result.getImages().get(2).getOriginalPath());
            } else if (result.getImages().size() == 2) {
                ivPhotoTwo.setVisibility(View.VISIBLE);
                ivPhotoOne.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoOne, result.getImages().get(0).getOriginalPath());
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoTwo, result.getImages().get(1).getOriginalPath());

                pathList.clear();

                pathList.add(result.getImages().get(0).getOriginalPath());
                pathList.add(result.getImages().get(1).getOriginalPath());
            } else {
                // A single image in slot two shows in the second thumbnail. The slot-one pick
                // before it left at least one path, so subList(1, size) is valid; for example [a,
                // b, c] becomes [a] and then [a, d].
                ivPhotoTwo.setVisibility(View.VISIBLE);
                ivPhotoOne.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoTwo, result.getImage().getOriginalPath());

                // Slot one's photo stays in the upload beside this one.
                pathList.subList(1, pathList.size()).clear();

                pathList.add(result.getImage().getOriginalPath());
            }
        }
        if ((mType % 3 + 1) == 3) {
            if (result.getImages().size() == 3) {
                ivPhotoThere.setVisibility(View.VISIBLE);
                ivPhotoTwo.setVisibility(View.VISIBLE);
                ivPhotoOne.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoOne, result.getImages().get(0).getOriginalPath());
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoTwo, result.getImages().get(1).getOriginalPath());
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoThere, result.getImages().get(2).getOriginalPath());

                pathList.clear();

                pathList.add(result.getImages().get(0).getOriginalPath());
                pathList.add(result.getImages().get(1).getOriginalPath());
                pathList.add(result.getImages().get(2).getOriginalPath());
            } else if (result.getImages().size() == 2) {
                ivPhotoTwo.setVisibility(View.VISIBLE);
                ivPhotoOne.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoOne, result.getImages().get(0).getOriginalPath());
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoTwo, result.getImages().get(1).getOriginalPath());

                pathList.clear();

                pathList.add(result.getImages().get(0).getOriginalPath());
                pathList.add(result.getImages().get(1).getOriginalPath());
            } else {
                // The slot-two pick before this left at least two paths, so subList(2, size) is
                // valid; for example [a, d] stays [a, d] and becomes [a, d, e].
                ivPhotoThere.setVisibility(View.VISIBLE);
                ivPhotoTwo.setVisibility(View.VISIBLE);
                ivPhotoOne.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displaySmallPhoto(this, ivPhotoThere, result.getImage().getOriginalPath());

                // The photos of slots one and two stay in the upload beside this one.
                pathList.subList(2, pathList.size()).clear();

                pathList.add(result.getImage().getOriginalPath());
            }
        }
        // Advanced only on success, so a failed or cancelled pick leaves the next attempt on the
        // same slot.
        mType++;

        // Every pick re-sends the whole pathList rather than only the new image, and mPics ends up
        // describing the full set.
        upLoad();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The failure message from the base class is shown as is, and mType and pathList stay
        // unchanged.
        ToastUtils.showShort(msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    private void etTextIsEmpty() {
        // The checks run in order, so a missing number is reported before a missing question type,
        // and only one toast shows per tap.
        if (EmptyUtils.isEmpty(cetCycleNumber.getText().toString())) {
            ToastUtils.showShort("请输入车牌号");
        } else if (EmptyUtils.isEmpty(question)) {
            ToastUtils.showShort("请选择问题类型");
        } else {
            if (EmptyUtils.isEmpty(etRemark.getText().toString())) {

            }
            // A null or empty mPics or remark is sent as "", so the request never carries null for
            // these two fields.
            getHttpMalfunction(cetCycleNumber.getText().toString(),
                    question,
                    EmptyUtils.isEmpty(mPics) ? "" : mPics,
                    EmptyUtils.isEmpty(etRemark.getText().toString()) ? "" : etRemark.getText().toString());
        }
    }

    /**
     * 请求网络故障报修
     *
     * @param bicycleId        车牌号
     * @param malfunction_type 问题类型
     * @param detail_pic       图片
     * @param detail_content   备注
     */
    private void getHttpMalfunction(String bicycleId, String malfunction_type,
                                    String detail_pic, String detail_content) {
        // The token comes from Config.TOKEN at call time; the request runs on the io scheduler and
        // its result is handled on the main thread.
        Api.getInstance().getDefault()
                .getMalfunction(Config.TOKEN, bicycleId, malfunction_type, detail_pic, detail_content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Nsubscriber<HttpResult>(new SubscriberListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult model) {
                        // Code 401 opens phone login and leaves this screen open underneath, 501
                        // shows the server message, and other codes go to isOk; a response that
                        // matches none of these shows nothing.
                        if (401 == model.getCode()) {
                            startActivity(new Intent(FaultRepairActivity.this, LoginByPhoneActivity.class));
                        } else if (501 == model.getCode()) {
                            ToastUtils.showShort(model.getMsg());
                        } else if (model.isOk()) {
                            ToastUtils.showShort("感谢你的反馈，我们会尽快解决!");
                            Intent intent = new Intent(FaultRepairActivity.this, MainActivity.class);
                            // With CLEAR_TOP, an existing MainActivity in the task comes forward
                            // and activities above it close; finish also removes this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }, this, true));
    }

    /**
     * 上传图片
     */
    private void upLoad() {

        // The token is added as the first form part, so it travels in the parts list together with
        // the files.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Config.TOKEN);
        // With an empty list no request is made and mPics keeps its earlier value.
        if (pathList.size() > 0) {
            for (int i = 0; i < pathList.size(); i++) {

                File file = new File(pathList.get(i));
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every file goes under the same field name "files", each with its own file name,
                // so the server gets them as a list in pathList order.
                builder.addFormDataPart("files", file.getName(), imageBody);
            }

            // parts() returns every part of the built body, the token part included, in the order
            // they were added.
            List<MultipartBody.Part> parts = builder.build().parts();

            Api.getInstance().getDefault()
                    .getImg(parts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Nsubscriber<HttpResult<FaultRepairPicBean>>(new SubscriberListener<HttpResult<FaultRepairPicBean>>() {

                        @Override
                        public void onSuccess(HttpResult<FaultRepairPicBean> model) {

                            // Replaces mPics with the server's picture string for this upload, or
                            // "" when that string is empty.
                            mPics = EmptyUtils.isEmpty(model.getData().getPics()) ? "" : model.getData().getPics();


                        }

                        @Override
                        public void onFailure(String msg) {


                        }

                    }, this, true));
        }
    }
}
