package com.netease.lava.webrtc;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Draws an OES or RGB texture over a viewport with a texture matrix, one shader per kind. */
public class GlGenericDrawer {
    private static final String VERTEX_SHADER = "attribute vec4 in_pos;\nattribute vec4 in_tc;\n"
            + "uniform mat4 tex_mat;\nvarying vec2 tc;\n"
            + "void main() {\n  gl_Position = in_pos;\n  tc = (tex_mat * in_tc).xy;\n}\n";
    private static final String RGB_FRAGMENT = "precision mediump float;\nvarying vec2 tc;\n"
            + "uniform sampler2D tex;\nvoid main() {\n  gl_FragColor = texture2D(tex, tc);\n}\n";
    private static final String OES_FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\nvarying vec2 tc;\nuniform samplerExternalOES tex;\n"
            + "void main() {\n  gl_FragColor = texture2D(tex, tc);\n}\n";
    private static final FloatBuffer FULL_RECTANGLE = floatBuffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    private static final FloatBuffer FULL_RECTANGLE_TEXTURE = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

    private int rgbProgram;
    private int oesProgram;

    private static FloatBuffer floatBuffer(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static int link(String fragment) {
        int program = GLES20.glCreateProgram();
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragment);
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    public void drawOes(int textureId, float[] texMatrix, int x, int y, int width, int height) {
        if (oesProgram == 0) {
            oesProgram = link(OES_FRAGMENT);
        }
        draw(oesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId, texMatrix, x, y, width, height);
    }

    public void drawRgb(int textureId, float[] texMatrix, int x, int y, int width, int height) {
        if (rgbProgram == 0) {
            rgbProgram = link(RGB_FRAGMENT);
        }
        draw(rgbProgram, GLES20.GL_TEXTURE_2D, textureId, texMatrix, x, y, width, height);
    }

    private void draw(int program, int target, int textureId, float[] texMatrix, int x, int y, int width, int height) {
        GLES20.glUseProgram(program);
        int pos = GLES20.glGetAttribLocation(program, "in_pos");
        int tc = GLES20.glGetAttribLocation(program, "in_tc");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, FULL_RECTANGLE);
        GLES20.glEnableVertexAttribArray(tc);
        GLES20.glVertexAttribPointer(tc, 2, GLES20.GL_FLOAT, false, 0, FULL_RECTANGLE_TEXTURE);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "tex_mat"), 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glViewport(x, y, width, height);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(target, 0);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(tc);
    }

    public void release() {
        if (rgbProgram != 0) {
            GLES20.glDeleteProgram(rgbProgram);
        }
        if (oesProgram != 0) {
            GLES20.glDeleteProgram(oesProgram);
        }
        rgbProgram = 0;
        oesProgram = 0;
    }
}
