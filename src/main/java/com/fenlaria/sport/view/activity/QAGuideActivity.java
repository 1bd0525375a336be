/*
 * init reads both string arrays and, for each index, inflates one views_item_qa row with that
 * question and answer and adds it to the views_ll_qa list.
 */
package com.fenlaria.sport.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlaria.sport.sdk.R;

/**
 * Q&amp;A guide ("advisory" link, "consult" menu): the common questions and their answers, from
 * the string arrays views_qa_questions and views_qa_answers, pair by pair.
 */
public class QAGuideActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_activity_qa_guide);
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.views_qa_guide_title));
        String[] questions = getResources().getStringArray(R.array.views_qa_questions);
        String[] answers = getResources().getStringArray(R.array.views_qa_answers);
        LinearLayout list = findViewById(R.id.views_ll_qa);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Stops at the shorter array, so an item without a partner is left out instead of throwing
        // ArrayIndexOutOfBoundsException; for example, 5 questions and 4 answers give 4 rows.
        for (int i = 0; i < Math.min(questions.length, answers.length); i++) {
            // Inflated with the list as parent but not attached, so the list's layout params
            // apply; addView attaches the row once both texts are set.
            View item = inflater.inflate(R.layout.views_item_qa, list, false);
            ((TextView) item.findViewById(R.id.views_tv_question)).setText(questions[i]);
            ((TextView) item.findViewById(R.id.views_tv_answer)).setText(answers[i]);
            list.addView(item);
        }
    }
}
