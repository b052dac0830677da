/*
 * Three window size buckets, declared from smallest to largest.
 */
package app.windowsize;

public enum WindowSizeClass
{
    COMPACT, 
    MEDIUM, 
    EXPANDED;
}
