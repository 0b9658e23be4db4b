// Script of the build cache node's pages: the warning banners, the settings forms and the
// refreshing of the status and storage sections.

var InsecureWarningBanner = {
    // Shows the banner when the UI is open to anyone or anonymous users can write to the cache.
    initialize: function (anonUiAccess, anonCacheWriteAccess) {
        var reasons = [];
        if (anonUiAccess) {
            reasons.push('Anyone can change its settings through this page.');
        }
        if (anonCacheWriteAccess) {
            reasons.push('Anonymous users can write to the cache.');
        }
        if (reasons.length > 0) {
            document.getElementById('InsecureWarningBannerMessage').append(' ' + reasons.join(' '));
            document.getElementById('InsecureWarningBanner').classList.remove('hidden');
        }
    }
};

var InaccessibleWarningBanner = {
    // Shows the banner when neither anonymous users nor any user can use the cache.
    initialize: function (inaccessible) {
        if (inaccessible) {
            document.getElementById('InaccessibleWarningBanner').classList.remove('hidden');
        }
    }
};

document.addEventListener('DOMContentLoaded', function () {
    // Each form posts its fields; the page reloads to show the new settings, and a rejected value
    // (422) or another failure is shown beside the form's button.
    document.querySelectorAll('form[method="post"]').forEach(function (form) {
        form.addEventListener('submit', function (event) {
            event.preventDefault();
            var error = form.querySelector('.form-error');
            error.textContent = '';
            fetch(form.action, {method: 'POST', body: new URLSearchParams(new FormData(form))})
                .then(function (response) {
                    if (response.ok) {
                        window.location.reload();
                    } else if (response.status === 422) {
                        error.textContent = 'The value was not accepted.';
                    } else {
                        error.textContent = 'Saving failed (' + response.status + ').';
                    }
                })
                .catch(function () {
                    error.textContent = 'The node could not be reached.';
                });
        });
    });

    var status = document.getElementById('status');
    var storage = document.getElementById('storage');
    if (status && storage) {
        setInterval(function () {
            fetch(status.dataset.url).then(function (r) { return r.json(); }).then(function (json) {
                status.innerHTML = json.message;
                status.classList.toggle('error', json.error);
            });
            fetch(storage.dataset.url).then(function (r) { return r.json(); }).then(function (json) {
                document.getElementById('storage-summary').textContent = json.formattedSizeSnapshot;
                var health = document.getElementById('storage-health');
                health.className = json.storageHealth;
                health.textContent = json.storageHealthMessage;
            });
        }, 10000);
    }
});
