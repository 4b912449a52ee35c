// Cases of dailyreport.ReportTask that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (the video player's first-rendered-frame callback; it goes after case 0 of run())

import media.ContentSlot;
import messaging.EventMessage;
import playback.VideoPlayerTask;
import video.VideoPlayerCore;

            default:
                VideoPlayerTask videoPlayerTask = (VideoPlayerTask) target;
                VideoPlayerCore.FrameHolder frameHolder = videoPlayerTask.frameHolder;
                int version = ContentSlot.version;

                // The renderer hears about every first frame, but the event is posted only when
                // payload is the current surface.
                frameHolder.owner.renderer.onRenderedFirstFrame(payload, time);
                if (frameHolder.owner.currentSurface == payload) {
                    frameHolder.owner.eventHandler.post(26, new EventMessage(4));
                }
