package com.brirolor.harmony_efi_color;

/**
 * <p> Enumerate values describing access level of ICC profile data.
 * */
public interface e_color_icc_accessEnum {
 /**
  * @cond NO_NOT_COMMENT
  * Used by: s_color_icc_object.
  * @endcond NO_NOT_COMMENT
  * <p>No read or write access, object locked
  * */
 public static final int COLR_ICC_ACCESS_LOCK = 0;
 /**
  * <p>Read-only access to object specified
  * */
 public static final int COLR_ICC_ACCESS_READ = 1;
 /**
  * <p>Write and delete access to object specified
  * */
 public static final int COLR_ICC_ACCESS_WRITE = 2;

}
