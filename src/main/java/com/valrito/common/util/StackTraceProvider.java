/*
 * Captures a stack trace, either of the current thread or of a given exception, and turns a window
 * of its frames into strings. A window start and size select the frames, and a size of -1, used
 * for exceptions, means all frames from the start. A live trace is taken anew on each toString,
 * getStackCallList or getStackTraceFileName call. Its frames therefore reflect the caller of that
 * method, not the constructor.
 */
package com.valrito.common.util;

import java.util.ArrayList;
import java.util.List;

public class StackTraceProvider {

    private static final int DEFAULT_CALL_DEPTH = 20;

    private int mStackSize = 0;
    private int mStackStart = 0;
    
    private Exception mException ;

    /**
     * Leaves the window start at 0, and the public constructors set it afterwards.
     */
    private StackTraceProvider(int stackSize) {
        super();
        mStackSize = stackSize;
        mException = null;
    }

    public StackTraceProvider(int stackStart, int stackSize) {
        this(stackSize);
        mStackStart = stackStart;
    }

    public StackTraceProvider(Exception e) {
        this(-1);
        mStackStart = 0;
        mException = e;
    }

    private StackTraceElement[] getTrace(){
        StackTraceElement[] trace = null;
        int srcPos = 0;
        if (mException == null) {
            Throwable throwable = new Throwable();
            trace = throwable.getStackTrace();
            // skip this method's own frame
            srcPos = 1;
        } else {
            trace = mException.getStackTrace();
        }
        // Dropping srcPos frames makes index 0 of a live trace the caller of getTrace.
        StackTraceElement[] response = new StackTraceElement[trace.length - srcPos];
        System.arraycopy(trace, srcPos, response, 0, response.length);
        return response;
    }

    private StringBuilder writeStackTrace() {
        StringBuilder result = new StringBuilder();
        List<String> stack = getStackCallList();
        for (String s : stack) {
            // Each frame ends with a carriage return only, with no line feed.
            result.append(s);
            result.append('\r');
        }
        return result;
    }

    private List<String> getStackCallList() {
        List<String> result = new ArrayList<>(16);
        StackTraceElement[] trace = getTrace();
        int length = trace.length;

        // Size -1 removes the cap; otherwise the end is start+size, clamped to the trace length,
        // so start 2 and size 3 over 10 frames give frames 2 to 4.
        if (mStackSize == -1) {
            length = trace.length ;
        } else {
            if (length > mStackStart + mStackSize) {
                length = mStackStart + mStackSize;
            }
        }

        // A start at or past the end yields an empty list rather than an exception.
        if (length > mStackStart) {
            for (int i = mStackStart; i < length; i++) {
                result.add(trace[i].toString());
            }
        }
        return result;
    }

    public static List<String> getStackCallFromCurrent() {
        // The window starts at 0, so the first entries are getStackCallList and this method, then
        // the caller, up to 20 frames.
        return new StackTraceProvider(DEFAULT_CALL_DEPTH).getStackCallList();
    }

    public List<String> getStackTraceFileName(int first, int last) {
        StackTraceElement[] trace = getTrace();

        // Only the end is clamped: a negative first throws ArrayIndexOutOfBoundsException, and
        // getFileName may return null when the file is unknown.
        int localEnd = last;
        if (localEnd > trace.length)
            localEnd = trace.length;

        List<String> result = new ArrayList<>(trace.length);
        for (int i = first; i < localEnd; i++) {
            result.add(trace[i].getFileName());
        }

        return result;
    }
    
    @Override
    public String toString() {
        return writeStackTrace().toString();
    }


}
