/*
 * Field annotation kept at run time, so reflection can read each item's data. Only the Chinese
 * name is required; the English id, item type, model kind, group and English/Chinese info fall
 * back to defaults.
 */
package com.meldevan.immortalers_delight.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ItemData {
    //物品中文名字
    String zhCn();
    //物品英文id名
    String enUs() default "";
    //物品类型
    ItemType itemType() default ItemType.ITEM;
    //模型需求
    ModelType model() default ModelType.GENERAL;
    //物品所属组
    String group() default "immortalers_delight_main";
    //物品英文信息
    String enInfo() default "";
    //物品中文信息
    String zhInfo() default "";

    /**
     * Whether the item is a plain or custom item or block; the default is ITEM.
     */
    enum ItemType {
        ITEM, BLOCK, CUSTOM_ITEM, CUSTOM_BLOCK
    }
    enum ModelType {
        GENERAL, BLOCK, TOOL, CUSTOM, TRAPDOOR, FENCE, WALL, BUTTON
    }
}
