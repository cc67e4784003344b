/*
 * The same cpool action codes as an interface, so implementing classes can use them without a
 * class prefix.
 */
package com.brirolor.harmony_efi;

public interface cpool_actEnum
{
    public static final int cpool__start = 0;
    public static final int cpool__acnt = 1;
    public static final int cpool__put = 2;
    public static final int cpool__get = 3;
    public static final int cpool__find = 4;
    public static final int cpool__del = 5;
    public static final int cpool__end = 6;
}
