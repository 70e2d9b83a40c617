/*
 * Withdrawal screen. It loads the user's card and balance through DrawPresenter, shows the name,
 * the last four digits and the balance, and submits a typed amount. When the loaded data has no
 * card, it opens TieOnCardActivity once. onRestart reloads, so coming back either fills in the
 * card details or, with bindingPending already false, closes the screen. confirmTextClick checks
 * the amount against the last loaded balance, then sends card, bank, name and amount, and finishes
 * only on a true result. The customer-service text opens the dialer with Constants.USER_TELEPHONE.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hqonlineretailers.Base.BaseActivity;
import com.example.hqonlineretailers.Base.BaseModel;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.GetDrawInfoBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.InsertDrawBean;
import com.example.hqonlineretailers.Constants;
import com.example.hqonlineretailers.ModularHome.presenter.DrawPresenter;
import com.example.hqonlineretailers.R;

import java.math.BigDecimal;

public class CashWithdrawalActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.ChoiceText)
    ImageView ChoiceText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.CardNumberText)
    TextView CardNumberText;
    @BindView(R.id.moneyText)
    EditText moneyText;
    @BindView(R.id.balanceText)
    TextView balanceText;

    private DrawPresenter presenter;

    /**
     * The last loaded balance. It starts at 0, so any positive amount is refused until a load with
     * a card has finished.
     */
    private BigDecimal balance = new BigDecimal("0");

    /**
     * card, bank and name stay null until a load returns a card. They are copied unchanged into
     * the withdrawal request.
     */
    private String card;
    private String bank;
    private String name;
    /**
     * True until card binding has been opened once. After that, a load without a card (the user
     * came back without binding) closes the screen instead of opening binding again.
     */
    private boolean bindingPending = true;

    @Override
    public int initLayout() {
        return R.layout.home_activity_cash_withdrawal;
    }

    @Override
    public void setUIStyle() {
        TitleText.setText("提现");
        LButton.setImageResource(R.mipmap.img_app_back);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new DrawPresenter(this, mCompositeSubscriptions);

        loadDrawInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        loadDrawInfo();
    }

    private void loadDrawInfo() {
        presenter.loadDrawInfo(new BaseModel.ResultCallback() {
            @Override
            public void onResult(Object object) {
                GetDrawInfoBean bean = (GetDrawInfoBean) object;

                if(bean.getData().getCard() != null) {
                    ChoiceText.setVisibility(View.VISIBLE);
                    nameText.setText(bean.getData().getName());
                    // Shows the last four characters of the card. For example, a 16-character card
                    // ending in 7890 gives substring(12, 16), which is 7890.
                    CardNumberText.setText("银行（尾号 " + bean.getData().getCard().substring(bean.getData().getCard().length() - 4, bean.getData().getCard().length()) + "）");
                    balanceText.setText(bean.getData().getBalance().toString());

                    // Subtracting the balance from itself gives zero before the new value is
                    // added, so a reload replaces the balance instead of adding to it. For
                    // example, an old 100 with a new 80 gives 0 + 80 = 80.
                    balance = balance.subtract(balance);
                    // Parsing through toString keeps the decimal digits of the loaded value
                    // exactly.
                    balance = balance.add(new BigDecimal(bean.getData().getBalance().toString()));

                    card = bean.getData().getCard();
                    bank = bean.getData().getBank();
                    name = bean.getData().getName();
                }else {
                    Toast.makeText(CashWithdrawalActivity.this, "请先绑定银行卡", Toast.LENGTH_SHORT).show();
                    if (!bindingPending) {
                        finish();
                        return;
                    }
                    bindingPending = false;

                    Intent intent = new Intent(CashWithdrawalActivity.this, TieOnCardActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.confirmText)
    public void confirmTextClick() {
        if(("" + moneyText.getText()).replace(".", "").equals("")) {
            Toast.makeText(CashWithdrawalActivity.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
        }else {
            // The typed amount is compared as a float. A lone "." counts as no amount above.
            if(Float.parseFloat("" + moneyText.getText()) > balance.floatValue()) {
                // For example, with a balance of 50.00, typing 50.01 gives 50.01 > 50.0 and is
                // refused, while typing 50 passes.
                Toast.makeText(CashWithdrawalActivity.this, "余额不足", Toast.LENGTH_SHORT).show();
            }else {
                HttpPostBean.InsertDrawPostBean bean = new HttpPostBean.InsertDrawPostBean();
                bean.setBank(bank);
                bean.setCard(card);
                bean.setName(name);
                // The amount sent is built from the typed text, not from the float used in the
                // check, so the digits go out unchanged. For example, "12.30" stays 12.30.
                bean.setMoney(new BigDecimal("" + moneyText.getText()));

                presenter.insertDraw(bean, new BaseModel.ResultCallback() {
                    @Override
                    public void onResult(Object object) {
                        InsertDrawBean bean = (InsertDrawBean) object;

                        // Only a true isData() closes the screen. A false result keeps the amount
                        // so the user can try again.
                        if(bean.isData()) {
                            Toast.makeText(CashWithdrawalActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else {
                            Toast.makeText(CashWithdrawalActivity.this, "提现失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.CustomerServiceText)
    public void CustomerServiceTextClick() {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+ Constants.USER_TELEPHONE));
        startActivity(intent);
    }

    @OnClick(R.id.LButton)
    public void LButtonClick() {
        finish();
    }
}
