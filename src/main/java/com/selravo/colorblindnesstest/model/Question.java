/*
 * Value holder for one plate's question text, answer text, answer count and two image resource
 * ids, as filled by the test engine.
 */
package com.selravo.colorblindnesstest.model;

public class Question {
    public int q;
    public int a;
    public int nbAnswers;
    public int img;
    public int imgResult;

    public Question(int q, int a, int nbAnswers, int img, int imgResult) {
        this.q = q;
        this.a = a;
        this.nbAnswers = nbAnswers;
        this.img = img;
        this.imgResult = imgResult;
    }
}
