// Lines of app.cymerix.SegmentComparator's default case that name only library internals (typed value registry locals of an obfuscated copy, unused), left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Removed by an earlier pass and put back here from the first commit; the default case itself, returning 0, stays in the holder.

import qi.TypedValue;

import tg.ValueRegistry;

            default:
                Integer first = (Integer) o1;
                Integer second = (Integer) o2;
                TypedValue<Integer> value = ValueRegistry.integerValue;
