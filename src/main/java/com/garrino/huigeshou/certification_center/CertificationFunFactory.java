/*
 * Routes a tap on a certification item to a handler chosen by the item's tag, logging analytics
 * events first for most tags. Each branch creates a new handler object and passes the verify
 * status, item and activity through unchanged. A null item does nothing, and a tag not listed goes
 * to Default.
 */
package com.garrino.huigeshou.certification_center;

import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaDetailBean;
import com.garrino.huigeshou.util.um.UMCountUtil;

public class CertificationFunFactory {
    /**
     * Compared with item.getTag(); the numbering skips 9 to 11 and 13.
     */
    private static final int TAG_QUOTA_PERSONAL = 1; //认证项-个人
    private static final int TAG_QUOTA_WORK = 2; //认证项-工作
    private static final int TAG_QUOTA_CONTACT = 3; //认证项-联系人
    private static final int TAG_QUOTA_BANK = 4; //认证项-银行卡认证
    private static final int TAG_QUOTA_PHONE = 5; //认证项-运营商
    private static final int TAG_QUOTA_CARD = 6; //认证项-卡
    private static final int TAG_QUOTA_MORE = 7; //认证项-更多信息
    private static final int TAG_QUOTA_ZMXY = 8; //认证项-芝麻授信
    private static final int TAG_QUOTA_PAYCARD = 12; //认证项-支付卡
    private static final int TAG_QUOTA_SOCIAL_SECURITY_CARD = 14; //认证项-社保卡

    public interface ClickListener{
        /**
         * Same argument list that clickItem passes to each handler's onClick.
         */
        void onClick(int real_verify_status, LiftQuotaDetailBean item, CertificationCenterActivity activity);
    }

    public static void clickItem(
            int real_verify_status,
            LiftQuotaDetailBean item,
            CertificationCenterActivity activity
    ){
        // A null item returns without logging anything or calling a handler.
        if(item != null){
            int type = item.getTag();
            // For example, tag 3 logs two events and then runs Contact. Tags 6, 12 and 14 log
            // nothing, and tags such as 9 or 13 fall through to Default.
            switch (type){
                case TAG_QUOTA_PERSONAL: //个人
                    UMCountUtil.instance().onClick("Certification","个人信息");
                    UMCountUtil.instance().onClick("Certification_personal_for_rate","个人信息");
                    new Personal().onClick(real_verify_status,item,activity);
                    break;
                case TAG_QUOTA_WORK: //工作
                    UMCountUtil.instance().onClick("Certification","工作信息");
                    new Work().onClick(real_verify_status,item,activity);
                    break;
                case TAG_QUOTA_CONTACT: //联系人
                    UMCountUtil.instance().onClick("Certification_contact_for_rate","紧急联系人");
                    UMCountUtil.instance().onClick("Certification","紧急联系人");
                    new Contact().onClick(real_verify_status,item,activity);
                    break;
                case TAG_QUOTA_BANK: //收钱银行卡
                    UMCountUtil.instance().onClick("Certification_bank_for_rate","收款银行卡");
                    UMCountUtil.instance().onClick("Certification","收款银行卡");
                    new Bank().onClick(real_verify_status,item,activity);
                    break;
                case TAG_QUOTA_PHONE: //运营商
                    UMCountUtil.instance().onClick("go_quota_phone","运营商认证");
                    new Phone().onClick(real_verify_status,item,activity);
                    break;
                case TAG_QUOTA_CARD:
                    new Card().onClick(real_verify_status,item,activity);
                    break;
                case TAG_QUOTA_MORE:
                    UMCountUtil.instance().onClick("Certification","更多信息");
                    new More().onClick(real_verify_status,item,activity);
                    break;
                case TAG_QUOTA_ZMXY:
                    UMCountUtil.instance().onClick("go_zhimashouxin","芝麻授信");
                    UMCountUtil.instance().onClick("Certification","芝麻授信");
                    new ZMXY().onClick(real_verify_status,item,activity);
                    break;
                case TAG_QUOTA_PAYCARD:
                    new PayCard().onClick(real_verify_status,item,activity);
                    break;
                case TAG_QUOTA_SOCIAL_SECURITY_CARD:
                    new SocialSecurityCard().onClick(real_verify_status,item,activity);
                    break;
                default: //默认
                    new Default().onClick(real_verify_status,item,activity);
                    break;
            }
        }
    }
}
