/*
 * An Action2 whose execute has an empty body; it only stores the DeleteClickListener passed to its
 * constructor.
 */
package com.minovio.health.adapter;

import network.Action2;

class CancelDeleteCallback implements Action2 {
        final OntherPersonPublishLetterAdapter.DeleteClickListener deleteClickListener;

        CancelDeleteCallback(OntherPersonPublishLetterAdapter.DeleteClickListener deleteClickListener) {
            this.deleteClickListener = deleteClickListener;
        }

        @Override
        public void execute() {
        }
    }
